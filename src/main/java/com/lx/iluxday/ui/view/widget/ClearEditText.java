/*
 * Keeps the right compound drawable slot in step with focus and text. The constructor picks the
 * icon and hides it. The text watcher and onFocusChanged show it only while the field is focused
 * and non-empty, and onTouchEvent empties the field on a tap over it. Whether the icon is showing
 * is read back from getCompoundDrawables()[2] rather than stored.
 */
package com.lx.iluxday.ui.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.lx.iluxday.R;

/**
 * An EditText with a clear icon at its right end. The icon shows while the field has focus and
 * text; tapping it empties the field.
 */
public class ClearEditText extends EditText {
    /**
     * The icon is held apart from the compound drawables, because hiding it removes it from slot 2
     * and it must be put back later.
     */
    Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An icon given as drawableRight in XML is used; otherwise the search close icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.svg_ic_search_icon_close);
        }
        // setCompoundDrawables uses the drawable's existing bounds, so they must be set before the
        // icon is first shown.
        initDrawable();
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text changes made while unfocused leave the icon hidden; onFocusChanged catches
                // up when focus arrives.
                if (hasFocus()) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    void initDrawable() {
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
    }

    /**
     * Replaces the clear icon with the given drawable resource.
     */
    public void setDrawable(int resId) {
        // The visibility is captured before the swap, so the new icon appears only if the old one
        // was showing.
        boolean visible = getCompoundDrawables()[2] != null;
        clearDrawable = ContextCompat.getDrawable(getContext(), resId);
        initDrawable();
        setClearIconVisible(visible);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] ds = getCompoundDrawables();
        setCompoundDrawables(ds[0], ds[1], visible ? clearDrawable : null, ds[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the icon clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null && isEnabled()) {
            // For example, with width 600, total right padding 80 and right padding 20, a tap
            // ending at x from 520 to 580 clears the text.
            int left = getWidth() - getTotalPaddingRight();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
            }
        }
        // The event is still passed on, so cursor placement and focus handling keep working.
        return super.onTouchEvent(event);
    }
}
