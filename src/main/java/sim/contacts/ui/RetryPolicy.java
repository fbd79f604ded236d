package sim.contacts.ui;

import android.view.animation.Interpolator;

/**
 * The app's bounce interpolator for button and text animations: it overshoots and settles on 1
 * as a damped oscillation, 1 - e^(-t / factor) * cos(maxValue * t). The screens set factor to
 * 0.2 and maxValue to 30.
 */
public class RetryPolicy implements Interpolator {
    public double factor;
    public double maxValue;

    /** The argument is not used. */
    public RetryPolicy(int kind) {
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (1 - Math.exp(-input / factor) * Math.cos(maxValue * input));
    }
}
