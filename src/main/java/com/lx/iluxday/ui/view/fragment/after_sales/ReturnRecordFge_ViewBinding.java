/*
 * Connects ReturnRecordFge's search box and list to the views with ids v_edt_search and v_list in
 * source, and undoes that on unbind. The constructor throws if either view is missing or has the
 * wrong type. unbind nulls both fields and the target, and throws if called a second time.
 */
package com.lx.iluxday.ui.view.fragment.after_sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class ReturnRecordFge_ViewBinding<T extends ReturnRecordFge> implements Unbinder {
  protected T target;

  @UiThread
  public ReturnRecordFge_ViewBinding(T target, View source) {
    this.target = target;

    target.vEdtSearch = Utils.findRequiredViewAsType(source, R.id.v_edt_search, "field 'vEdtSearch'", EditText.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.v_list, "field 'vList'", SRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vEdtSearch = null;
    target.vList = null;

    this.target = null;
  }
}
