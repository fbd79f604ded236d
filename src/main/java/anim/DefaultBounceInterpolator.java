package anim;

import sim.contacts.ui.ButtonBounceInterpolator;

/**
 * The interpolator of the device and SIM pages' button animations: the app's bounce with its
 * usual amplitude 0.2 and frequency 30.
 */
public class DefaultBounceInterpolator extends ButtonBounceInterpolator {
    /** The argument is not used. */
    public DefaultBounceInterpolator(int kind) {
        // The amplitude and frequency are set after super, so these values win over any the parent
        // constructor set.
        super(kind);
        amplitude = 0.2;
        frequency = 30.0;
    }
}
