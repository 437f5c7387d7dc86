package com.lx.iluxday.util.resource;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class DialogUtil {

    /**
     * A confirm dialog: positive runs listener, negative only closes. Not shown yet.
     */
    public static AlertDialog getAlertDialog(Context context, String title, String message, String positive,
                                             String negative, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, null)
                .create();
    }

    /**
     * A dialog of the given view, full width, placed by gravity (e.g. Gravity.BOTTOM for a share
     * sheet); cancelable also lets a touch outside close it. Not shown yet.
     */
    public static Dialog getDialog(Context context, View view, boolean cancelable, int gravity) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
