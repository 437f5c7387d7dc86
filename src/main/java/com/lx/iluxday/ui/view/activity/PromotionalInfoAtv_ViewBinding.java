/*
 * Fills target.sRecyclerView from the rcy_view id of the source tree and clears it on unbind(). A
 * missing id, or a view that is not a RecyclerView, makes the constructor throw
 * IllegalStateException.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the promotion list of PromotionalInfoAtv.
 */
public class PromotionalInfoAtv_ViewBinding<T extends PromotionalInfoAtv> implements Unbinder {
  protected T target;

  @UiThread
  public PromotionalInfoAtv_ViewBinding(T target, View source) {
    this.target = target;

    target.sRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_view, "field 'sRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // No listener was attached, so clearing the field and then the target is all unbind() has to
    // undo.
    target.sRecyclerView = null;

    this.target = null;
  }
}
