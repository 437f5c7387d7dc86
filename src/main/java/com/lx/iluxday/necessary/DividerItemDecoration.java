/*
 * Draws a divider after each RecyclerView child, below it in vertical mode or to its right
 * otherwise, and reserves the same gap through item offsets. The thickness comes from space(), so
 * drawing and offsets agree; the drawable is the theme's listDivider.
 */
package com.lx.iluxday.necessary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线（系统 listDivider），orientation 为 LinearLayoutManager.HORIZONTAL / VERTICAL
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int mOrientation;
    /**
     * 分割线宽度（像素），0 时用分割线图片自身的大小
     */
    private int dividerSpace;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    public void setDividerSpace(int dividerSpace) {
        this.dividerSpace = dividerSpace;
    }

    int space() {
        // A positive dividerSpace wins; with no theme drawable the method returns dividerSpace as
        // is, so the gap is 0 unless set. Example: dividerSpace 0 and a drawable 2px high in
        // vertical mode gives 2.
        if (dividerSpace > 0 || mDivider == null) {
            return dividerSpace;
        }
        return mOrientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable nothing is drawn, though getItemOffsets may still reserve a set
        // dividerSpace.
        if (mDivider == null) {
            return;
        }
        int space = space();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts below the child's bottom margin and spans the parent's width inside its
                // horizontal padding.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + space);
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + space, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The gap is added after every item, including the last.
            outRect.set(0, 0, 0, space());
        } else {
            outRect.set(0, 0, space(), 0);
        }
    }
}
