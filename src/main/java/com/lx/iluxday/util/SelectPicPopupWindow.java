package com.lx.iluxday.util;

import android.widget.PopupWindow;

/**
 * The picture source popup; ModHeadPicAtv only declares a field of this type (it uses a dialog).
 */
public class SelectPicPopupWindow extends PopupWindow {
}
