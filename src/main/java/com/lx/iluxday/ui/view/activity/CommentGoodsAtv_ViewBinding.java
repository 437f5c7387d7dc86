/*
 * Assigns CommentGoodsAtv's vEdit text view and rcy RecyclerView by id, throwing if either is
 * missing or of the wrong type. unbind nulls both fields and then this.target, so calling it twice
 * throws IllegalStateException.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Typed on T so that a subclass of CommentGoodsAtv can be bound through the same class.
 */
public class CommentGoodsAtv_ViewBinding<T extends CommentGoodsAtv> implements Unbinder {
  protected T target;

  @UiThread
  public CommentGoodsAtv_ViewBinding(T target, View source) {
    this.target = target;

    target.vEdit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'vEdit'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vEdit = null;
    // No listeners were attached, so clearing the two fields and then target is all unbind has to
    // undo.
    target.rcy = null;

    this.target = null;
  }
}
