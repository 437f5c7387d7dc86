// Stand-in for the daimajia slider (com.daimajia.slider.library; the served 1.1.5 lacks this class): shrinks the
// pages beside the one in front, for a carousel that shows its neighbours.
package com.daimajia.slider.library.Transformers;

import android.view.View;

public class ScalePagerTransformer extends BaseTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    protected void onTransform(View view, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - distance * (1f - MIN_SCALE);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
