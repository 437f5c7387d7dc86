package com.lx.iluxday.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The bottom sheet for a new picture: take a photo, pick from the album, or cancel. The first two
 * go to the given listener, which tells them apart by btn_take_photo / btn_pick_photo; cancel only
 * dismisses.
 */
public class SelectPicPopupWindow extends PopupWindow {
    public Button btn_take_photo, btn_pick_photo, btn_cancel;

    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        btn_take_photo = addButton(root, "拍照", itemsOnClick);
        btn_pick_photo = addButton(root, "从相册选择", itemsOnClick);
        btn_cancel = addButton(root, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    Button addButton(LinearLayout root, String text, View.OnClickListener listener) {
        Button b = new Button(root.getContext());
        b.setText(text);
        b.setOnClickListener(listener);
        root.addView(b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return b;
    }
}
