package com.privevel.SIMdeviceinfo.circleViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round avatar: a filled circle in the background colour with a letter centred on it, as the
 * contact rows show. Usable from a layout; setBackgroundColor colours the circle, not the view's
 * rectangle.
 */
public class RoundLetterView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String titleText = "";

    public RoundLetterView(Context context) {
        this(context, null);
    }

    public RoundLetterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLetterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.GRAY);
        letterPaint.setColor(Color.WHITE);
        letterPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitleText(String text) {
        // Null becomes empty, so drawText never gets null.
        titleText = text == null ? "" : text;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the circle is coloured; the view's own background stays unset.
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle fits the smaller padded side. For example, a 100×60 view with no padding
        // gives radius 30 and centre (50, 30).
        float radius = Math.min(width, height) / 2f;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        // The text size equals the radius, so the letter scales with the circle.
        letterPaint.setTextSize(radius);
        // the baseline that puts the letter's middle on the centre
        float baseline = centerY - (letterPaint.ascent() + letterPaint.descent()) / 2f;
        canvas.drawText(titleText, centerX, baseline, letterPaint);
    }
}
