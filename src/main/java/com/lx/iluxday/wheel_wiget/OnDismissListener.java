/*
 * A single-method callback that receives an untyped Object when onDismiss is called.
 */
package com.lx.iluxday.wheel_wiget;

/**
 * 监听Picker是否关闭
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
