/*
 * Draws an image inside text so that its centre lines up with the centre of the font's
 * ascent-to-descent box. getSize stretches the line metrics when the image is taller than the
 * text, and draw offsets the image from the baseline to match that centre.
 */
package com.lx.iluxday.ui.model.bean.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan centred vertically on the text line instead of sitting on the baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // The line keeps the text's height, widened if the image is taller.
            int fontHeight = pfm.descent - pfm.ascent;
            // Example: ascent -28 and descent 8 give a height of 36 and a centre of -10. A 50-high
            // image gives half = 25, so ascent becomes -35 and descent becomes 15.
            int center = pfm.ascent + fontHeight / 2;
            int half = Math.max(fontHeight, rect.height()) / 2;
            fm.ascent = fm.top = center - half;
            fm.descent = fm.bottom = center + half;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: y 100, ascent -28, descent 8 and an image height of 20 give 100 - 28 + 8 = 80,
        // so the image spans 80 to 100 around centre 90.
        int transY = y + fm.ascent + (fm.descent - fm.ascent - drawable.getBounds().height()) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
