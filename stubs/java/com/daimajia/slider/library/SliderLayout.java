// Stand-in for the daimajia slider (com.daimajia.slider.library; the served 1.1.5 lacks members the app uses): an
// image carousel. It inflates R.layout.slider_layout (a RelativeLayout c_root holding the InfiniteViewPager
// daimajia_slider_viewpager and the LinearLayout bottom, where the page dots go) and cycles the slides every
// duration ms while auto-cycling (on from the start, as in the library).
package com.daimajia.slider.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;
import com.lx.iluxday.R;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends RelativeLayout {

    /** Where the page dots sit: both put them, centred, in the layout's bottom row. */
    public enum PresetIndicators {
        Bottom, Center_Bottom
    }

    public enum Transformer {
        Accordion
    }

    private InfiniteViewPager viewPager;
    private LinearLayout indicator;
    private final List<BaseSliderView> sliders = new ArrayList<>();
    private final SliderAdapter sliderAdapter = new SliderAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 4000;
    private boolean cycling;

    /**
     * The cycle moves on even while the user is dragging a slide, unlike the library, which pauses
     * cycling on touch-down and resumes it afterwards.
     */
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (sliders.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % sliders.size(), true);
            }
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.slider_layout, this, true);
        viewPager = (InfiniteViewPager) findViewById(R.id.daimajia_slider_viewpager);
        indicator = (LinearLayout) findViewById(R.id.bottom);
        viewPager.setAdapter(sliderAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        startAutoCycle();
    }

    public InfiniteViewPager getViewPager() {
        return viewPager;
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        sliderAdapter.notifyDataSetChanged();
        updateIndicator();
    }

    public void removeAllSliders() {
        sliders.clear();
        sliderAdapter.notifyDataSetChanged();
        updateIndicator();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (cycling) {
            startAutoCycle();
        }
    }

    public void startAutoCycle() {
        cycling = true;
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, duration);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycle);
    }

    /**
     * The argument is ignored. The library looks up the indicator view for the chosen preset and
     * attaches it, but here the dots are always the ones updateIndicator draws in the bottom row.
     */
    public void setPresetIndicator(PresetIndicators presetIndicator) {
    }

    public void setPresetTransformer(Transformer transformer) {
        // Accordion: each page folds from its outer edge as it leaves.
        setPagerTransformer(true, new BaseTransformer() {
            @Override
            protected void onTransform(View view, float position) {
                view.setPivotX(position < 0 ? 0 : view.getWidth());
                view.setScaleX(position < 0 ? 1f + position : 1f - position);
            }
        });
    }

    public void setPagerTransformer(boolean reverseDrawingOrder, BaseTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    /** The app's slides show no description, so the animation has nothing to move. */
    public void setCustomAnimation(DescriptionAnimation animation) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private void updateIndicator() {
        indicator.removeAllViews();
        int size = dp(6);
        int margin = dp(3);
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < sliders.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : Color.argb(128, 255, 255, 255));
            View v = new View(getContext());
            v.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            indicator.addView(v, lp);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class SliderAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = sliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
