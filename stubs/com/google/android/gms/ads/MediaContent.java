package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' MediaContent, a native ad's main image or video.
 */
public interface MediaContent {
    VideoController getVideoController();
}
