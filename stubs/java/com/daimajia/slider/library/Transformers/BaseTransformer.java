// Stand-in for the daimajia slider (com.daimajia.slider.library; the served 1.1.5 lacks members the app uses):
// base of the page transformers.
package com.daimajia.slider.library.Transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BaseTransformer implements ViewPager.PageTransformer {

    /** position: 0 for the page in front, -1 / 1 for the pages one to its left / right. */
    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View view, float position) {
        onTransform(view, position);
    }
}
