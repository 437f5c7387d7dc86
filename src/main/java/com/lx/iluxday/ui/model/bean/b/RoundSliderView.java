/*
 * Supplies the slider with a page view that draws its image through a RoundImageView rather than a
 * plain image view. The slider library still loads the image and handles clicks.
 */
package com.lx.iluxday.ui.model.bean.b;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.lx.iluxday.widget.RoundImageView;

/**
 * A slider page that shows its image with rounded corners.
 */
public class RoundSliderView extends BaseSliderView {

    public RoundSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // A new view is built on every call and fills its parent in both directions.
        RoundImageView target = new RoundImageView(getContext());
        target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The same view serves as both the clickable view and the image target.
        bindEventAndShow(target, target);
        return target;
    }
}
