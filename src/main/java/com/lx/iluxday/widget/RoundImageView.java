/*
 * Clips the image to a rounded rectangle the size of the view on each draw; a radius of zero or
 * less skips the clip and draws as a plain ImageView.
 */
package com.lx.iluxday.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners. The radius is given in dp.
 */
public class RoundImageView extends ImageView {
    /**
     * Corner radius in px; 10dp until setBorderRadius.
     */
    float borderRadius;
    /**
     * Reused by every draw so onDraw allocates nothing.
     */
    Path path = new Path();
    RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setBorderRadius(int dp) {
        float px = dp * getResources().getDisplayMetrics().density;
        // Redraws only on a real change; e.g. setBorderRadius(0) gives 0px, which turns the clip
        // off.
        if (px != borderRadius) {
            borderRadius = px;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (borderRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
        // Restoring to the saved count removes the clip, so it does not carry over to what the
        // canvas draws next.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
