package common;

import N1.o_2;

/**
 * Stand-in for the User Messaging Platform's runnable that MainActivity queues on the consent
 * form loader after showing the held form: that form is used up, so it is dropped. No other form
 * is loaded, as a consent form is never needed.
 */
public final class LoaderTask implements Runnable {
    private final o_2 formLoader;

    public LoaderTask(o_2 formLoader, int kind) {
        this.formLoader = formLoader;
    }

    @Override
    public void run() {
        formLoader.d.set(null);
    }
}
