package com.google.android.gms.internal.ads;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (an audio track's release); nothing in the app creates that role. */
public class AudioTrackConfig {
}
