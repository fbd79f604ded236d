package adrequest;

import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for Google Mobile Ads' MediaContent, a native ad's main image or video.
 */
public interface AdMediaContent {
    VideoController getVideoController();
}
