package com.lx.iluxday.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

/**
 * A vertical strip of section labels (e.g. A-Z). Touching or sliding over it reports the section
 * under the finger and the list position where that section starts.
 */
public class SectionIndexerView extends View {
    SectionIndexer sectionIndexer;
    SectionIndexerListener sectionListener;
    Paint paint;
    int lastSection = -1;

    public SectionIndexerView(Context context) {
        this(context, null);
    }

    public SectionIndexerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
        invalidate();
    }

    public void setSectionListener(SectionIndexerListener sectionListener) {
        this.sectionListener = sectionListener;
    }

    Object[] sections() {
        return sectionIndexer == null ? null : sectionIndexer.getSections();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Object[] sections = sections();
        if (sections == null || sections.length == 0) {
            return;
        }
        float h = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), getWidth() / 2f, (i + 0.5f) * h - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = sections();
        if (sections == null || sections.length == 0) {
            return false;
        }
        int action = event.getAction();
        int section = (int) (event.getY() / getHeight() * sections.length);
        section = Math.max(0, Math.min(sections.length - 1, section));
        if (action == MotionEvent.ACTION_DOWN) {
            lastSection = -1;
        }
        // Each section is reported once while the finger stays on it; release is always reported.
        if (sectionListener != null && (section != lastSection || action == MotionEvent.ACTION_UP)) {
            lastSection = section;
            sectionListener.onSectionChange(action, sectionIndexer.getPositionForSection(section), sections[section]);
        }
        return true;
    }

    public interface SectionIndexerListener {
        /**
         * @param status   the MotionEvent action of the touch
         * @param position the list position where the section starts
         */
        void onSectionChange(int status, int position, Object newSection);
    }
}
