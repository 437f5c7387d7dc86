/*
 * A RelativeLayout built in code from three views: a full-size ListView, a centered letter hint
 * that starts hidden, and a Sliderbar index strip along the right edge. setAdapter connects the
 * strip to the list and the hint. notifyDataSetChanged refreshes the adapter and reloads the
 * strip's section labels. The adapter must implement SectionIndexer, because Sliderbar casts the
 * list's adapter to that type.
 */
package com.lx.iluxday.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 具有字母滚动栏和选中效果的ListView.
 * 
 */
public class AlphaListView extends RelativeLayout {

	private ListView mListView;
	private TextView mShowText;
	private Sliderbar mSliderbar;
	private BaseAdapter adapter;

	public AlphaListView(Context context) {
		super(context);
		init(context);
	}

	public AlphaListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AlphaListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressWarnings("deprecation")
	private void init(Context ctx){
		
        // 创建list Layout
        LayoutParams lp_match = new LayoutParams(LayoutParams.MATCH_PARENT , LayoutParams.MATCH_PARENT);
        // 创建list
        mListView = new ListView(ctx);
        mListView.setLayoutParams(lp_match);
        
        
        // Children are added list first, then the hint, then the strip, so the later two are drawn
        // on top of the list.
        addView(mListView);
        
        // 创建自定义布局
        // 当前字母提示文本
        mShowText = new TextView(ctx);
        mShowText.setTextColor(Color.WHITE);
        mShowText.setTextSize(30);
        mShowText.setBackgroundColor(Color.GRAY);
        // 中心字母提示容器
        LayoutParams lp_wrap = new LayoutParams(100 , 100);
        lp_wrap.addRule(RelativeLayout.CENTER_IN_PARENT);
        mShowText.setPadding(20, 20, 20, 20);
        mShowText.setLayoutParams(lp_wrap);
        mShowText.setGravity(Gravity.CENTER);
        mShowText.setVisibility(View.GONE);
        
        addView(mShowText);
        
        mSliderbar = new Sliderbar(ctx);
        // The strip is 50 px wide, fills the height, and has 20 px margins at the top and bottom.
        LayoutParams lp_bar = new LayoutParams(50 , LayoutParams.MATCH_PARENT);
        lp_bar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp_bar.setMargins(0, 20, 0, 20);
        mSliderbar.setLayoutParams(lp_bar);
        addView(mSliderbar);
        
	}
	
	/**
     * 设置滚动栏占位背景颜色
     * 
     * @param color
     */
    public void setSliderSelectBackColor(int color){
    	// Sliderbar applies this color when a finger goes down. A resource set through
    	// setSliderSelectBackRes replaces it.
    	mSliderbar.setSelectColor(color);
    }
    
    /**
     * 设置滚动栏加背景
     * 
     * @param resId
     */
    public void setSliderSelectBackRes(int resId){
    	mSliderbar.setSelectRes(resId);
    }
	
	public void setAdapter(BaseAdapter adapter){
		this.adapter=adapter;
		mListView.setAdapter(adapter);
		// This only hands over references; the strip shows no letters until notifyDataSetChanged
		// calls updateData. Until then Sliderbar ignores touches.
		mSliderbar.setView(mListView, mShowText);
	}
	
	public void notifyDataSetChanged(){
		// Must be called after setAdapter, because adapter is null before then.
		adapter.notifyDataSetChanged();
		mSliderbar.updateData();
	}
	
	public ListView getListView(){
		return mListView;
	}

}
