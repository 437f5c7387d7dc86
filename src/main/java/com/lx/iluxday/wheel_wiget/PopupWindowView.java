package com.lx.iluxday.wheel_wiget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A popup of the given size that shows view over the activity as soon as it is made. parent is
 * the content box inside view: a tap on view outside it dismisses the popup.
 */
public class PopupWindowView extends PopupWindow {

    /**
     * @param type 1 centres the popup on the screen; any other value puts it at the bottom.
     */
    public PopupWindowView(Context context, int w, int h, View view, LinearLayout parent, int type) {
        super(view, w, h, true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowDismiss();
            }
        });
        // Taps on the box itself stay inside it.
        parent.setClickable(true);
        showAtLocation(((Activity) context).getWindow().getDecorView(),
                type == 1 ? Gravity.CENTER : Gravity.BOTTOM, 0, 0);
    }

    public PopupWindow getwindow() {
        return this;
    }

    public void popupWindowDismiss() {
        dismiss();
    }
}
