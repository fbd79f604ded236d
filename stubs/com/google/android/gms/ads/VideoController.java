package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' VideoController, the video of a native ad's media content. The
 * stand-ins never load a native ad, so no video controller exists and no callback is made.
 */
public abstract class VideoController {
    /** VideoController.setVideoLifecycleCallbacks, under the name the app calls. */
    public abstract void setLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    /** Stand-in for VideoController.VideoLifecycleCallbacks: events of a playing video. */
    public abstract static class VideoLifecycleCallbacks {
    }
}
