/*
 * One animator update listener whose kind code picks what the target receives. Kind 0 sets a
 * TextView's text to the animated value, and kind 2 turns a 0-to-1 float into an alpha from 0 to
 * 255 on the holder's first and second members, then redraws its view. Kind 3 scrolls a TabLayout
 * horizontally, and other codes do nothing. The target must match the kind, or the cast throws
 * ClassCastException.
 */
package app.deviceinfo;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import widget.ImageViewHolder;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ValueUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                final String currentText = valueAnimator.getAnimatedValue().toString();
                ((TextView) target).setText(currentText);
                break;
            case 2:
                // Truncates, so 0.5 gives 127; the animator must produce Float values here and
                // Integer values for kind 3.
                int intValue = (int) (255.0f * (float) valueAnimator.getAnimatedValue());
                ImageViewHolder imageViewHolder = (ImageViewHolder) target;
                imageViewHolder.first.setAlpha(intValue);
                imageViewHolder.second.setAlpha(intValue);
                imageViewHolder.view.invalidate();
                break;
            case 3:
                int scrollPosition = (int) valueAnimator.getAnimatedValue();
                ((TabLayout) target).scrollTo(scrollPosition, 0);
                break;
        }
    }
}
