package sim.contacts.ui;

import android.view.animation.Interpolator;

/**
 * The app's bounce interpolator for button and text animations: it overshoots and settles on 1
 * as a damped oscillation, 1 - e^(-t / amplitude) * cos(frequency * t). The screens set
 * amplitude to 0.2 and frequency to 30.
 */
public class ButtonBounceInterpolator implements Interpolator {
    public double amplitude;
    public double frequency;

    /** The argument is not used. */
    public ButtonBounceInterpolator(int kind) {
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (1 - Math.exp(-input / amplitude) * Math.cos(frequency * input));
    }
}
