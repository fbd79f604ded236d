package com.google.android.gms.internal.ads;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (an audio track's release); nothing in the app creates that role. */
public final class AudioTrackEvent implements Runnable {
    public AudioTrackEvent(AudioTrackListener listener, int kind, AudioTrackConfig config) {
    }

    @Override
    public void run() {
    }
}
