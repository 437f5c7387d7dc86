/*
 * Attaches the fragment's list, its empty-state view and that view's image and text to fields of
 * the fragment, and detaches them again. The constructor fills the fields by id. unbind nulls them
 * and the stored fragment, and a second unbind throws.
 */
package com.lx.iluxday.ui.view.fragment.love_join_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class LoveJoinGroupFge_ViewBinding<T extends LoveJoinGroupFge> implements Unbinder {
  protected T target;

  @UiThread
  public LoveJoinGroupFge_ViewBinding(T target, View source) {
    this.target = target;

    target.sRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'sRecyclerView'", SRecyclerView.class);
    // Kept as a plain View with no type check, since it is only hidden or handed to the list as
    // its empty view.
    target.headView = Utils.findRequiredView(source, R.id.no_record_view, "field 'headView'");
    target.default_img = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'default_img'", ImageView.class);
    target.default_desc = Utils.findRequiredViewAsType(source, R.id.default_desc, "field 'default_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sRecyclerView = null;
    target.headView = null;
    target.default_img = null;
    target.default_desc = null;

    this.target = null;
  }
}
