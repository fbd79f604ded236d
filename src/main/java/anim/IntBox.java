package anim;

import sim.contacts.ui.RetryPolicy;

/**
 * The interpolator of the device and SIM pages' button animations: the app's bounce with its
 * usual factor 0.2 and maxValue 30.
 */
public class IntBox extends RetryPolicy {
    /** The argument is not used. */
    public IntBox(int kind) {
        super(kind);
        factor = 0.2;
        maxValue = 30.0;
    }
}
