/*
 * A vertical index strip that draws the adapter's section labels evenly spaced down its height. On
 * touch it maps the finger's y to a label, shows that label in the shared hint TextView, and
 * scrolls the ListView to the matching position. setView must come before updateData, because
 * updateData reads the list's adapter. While pressed, the strip takes the highlight color or
 * resource.
 */
package com.lx.iluxday.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚动栏 自动切换占位背景颜色
 */
public class Sliderbar extends View {

	private Paint paint;
	private ListView mListView;//需要字母滚动的ListView
	private TextView mShowCapital;//显示当前字母的容器
	private SectionIndexer mSectionIndexer;
	private ArrayList<String> mIndexList;
	private int selectColor;
	/**
	 * -1 means no resource has been set. Any other value overrides selectColor on ACTION_DOWN.
	 */
	private int selectRes=-1;

	public Sliderbar(Context context) {
		super(context);
		init();
	}

	public Sliderbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("NewApi")
	public Sliderbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(12);
		paint.setStyle(Style.FILL);
		paint.setTextAlign(Align.CENTER);
		selectColor=Color.LTGRAY;
		mIndexList = new ArrayList<String>();
	}
	
	public void setSelectColor(int colr){
		this.selectColor=colr;
	}
	
	public void setSelectRes(int resId){
		this.selectRes=resId;
	}

	public void setView(ListView lv, TextView capital) {
		this.mListView = lv;
		this.mShowCapital = capital;
	}

	public void updateData(){
		// This cast throws ClassCastException if the adapter does not implement SectionIndexer.
		// The list is cleared first, so a null adapter or null sections leave the strip empty.
		mSectionIndexer = (SectionIndexer) mListView.getAdapter();
		mIndexList.clear();
		if(mSectionIndexer != null){
			Object[] sectionsArr = mSectionIndexer.getSections();
			if(sectionsArr != null){
				for(int i=0;i < sectionsArr.length;i++){
					mIndexList.add(sectionsArr[i].toString());
				}
				invalidate();
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		float widthCenter = getMeasuredWidth() / 2;
		if(mIndexList != null && !mIndexList.isEmpty()){
			// Integer division gives each label an equal slot. For example, a height of 265 with
			// 26 labels gives 10 px slots, and each baseline sits at a slot's center: 5, 15, and
			// so on.
			float height = getMeasuredHeight() / mIndexList.size();
			for (int i = 0; i < mIndexList.size(); i++) {
				canvas.drawText(String.valueOf(mIndexList.get(i)), widthCenter, (i + 0.5f)
						* height, paint);
				
			}
		}
		

		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Returning false for an empty strip lets the touch pass on to other views.
		if(mIndexList == null || mIndexList.isEmpty()){
			return false;
		}else{
			final float currentY = event.getY();// 触摸点y坐标 
			// Example: with 26 labels, a height of 520 and y=130, this gives 6.5, truncated to 6.
			// The clamping below keeps the index in range when a drag leaves the view.
			int touchIndex = (int) (mIndexList.size()* currentY/getMeasuredHeight());			 
			int index = touchIndex;
			if(index >= mIndexList.size())index = mIndexList.size()-1;
			if(index < 0)index = 0;
			switch (event.getAction()) {
			// There is no break here, so ACTION_DOWN falls through to the move handling and the
			// first press already selects a label.
			case MotionEvent.ACTION_DOWN://按下操作
				setBackgroundColor(selectColor);
				if(selectRes!=-1) setBackgroundResource(selectRes);
				mShowCapital.setVisibility(View.VISIBLE);
			case MotionEvent.ACTION_MOVE://移动操作
				mShowCapital.setText(String.valueOf(mIndexList.get(index)));
				if(mSectionIndexer == null){
					mSectionIndexer = (SectionIndexer) mListView.getAdapter(); 
				}
				// The argument is the label's first character as an int, not the section index, so
				// the adapter's getPositionForSection must interpret it as a character code. A
				// result of -1 skips scrolling but still consumes the event.
				int position = mSectionIndexer.getPositionForSection(mIndexList.get(index).charAt(0));
				if(position == -1){
					return true;
				}
				mListView.setSelection(position);
				break;
			case MotionEvent.ACTION_UP://松开操作
				// On release the background becomes transparent and the hint is hidden.
				setBackgroundColor(Color.TRANSPARENT);
				mShowCapital.setVisibility(View.GONE);
			default:
				;
			}
			return true;
		}

	}

}
