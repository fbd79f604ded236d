package app.delegate;

/**
 * Told when an app-open ad has been shown and dismissed, or when none could be shown
 * (AppOpenAdManager.showAdIfAvailable).
 */
public interface OnShowAdCompleteListener {
    /**
     * Called once for each showAdIfAvailable call that gets past an ad already on screen.
     */
    void onShowAdComplete();
}
