// Stand-in for the daimajia slider (com.daimajia.slider.library; the served 1.1.5 lacks members the app uses): one
// slide: an image url (loaded with Picasso), an error image, a scale type, a bundle and a click listener.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class BaseSliderView {

    public enum ScaleType {
        Fit, FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected Context mContext;
    private Bundle mBundle;
    private String mUrl;
    private int mErrorResId;
    private ScaleType mScaleType = ScaleType.Fit;
    protected OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public BaseSliderView error(int resId) {
        mErrorResId = resId;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /** Makes v report clicks to the listener and loads the image into targetImageView. */
    protected void bindEventAndShow(final View v, ImageView targetImageView) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        RequestCreator request = Picasso.with(mContext).load(mUrl);
        if (mErrorResId != 0) {
            request.error(mErrorResId);
        }
        request.fit();
        if (mScaleType == ScaleType.FitCenterCrop) {
            request.centerCrop();
        }
        request.into(targetImageView);
    }

    /** A new view showing this slide. */
    public abstract View getView();
}
