/*
 * Connects a GoodsBottomEvaluationFge to its inflated view tree. The constructor looks up five
 * views by id and stores them in the target's fields. It also makes the two tab rows forward taps
 * to the target's click method. unbind reverses all of this and may run only once per binding. The
 * two clickable rows are kept in fields here so that unbind can remove their listeners later.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class GoodsBottomEvaluationFge_ViewBinding<T extends GoodsBottomEvaluationFge> implements Unbinder {
  protected T target;

  private View allEvaluaRView;

  private View haveImgEvaluatRView;

  @UiThread
  public GoodsBottomEvaluationFge_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if source lacks the id or, for the typed
    // lookups, if the view is of another class.
    target.v_all_evalua = Utils.findRequiredViewAsType(source, R.id.v_all_evalua, "field 'v_all_evalua'", TextView.class);
    target.v_have_img_evaluat = Utils.findRequiredViewAsType(source, R.id.v_have_img_evaluat, "field 'v_have_img_evaluat'", TextView.class);
    target.all_evaluat_line = Utils.findRequiredView(source, R.id.all_evaluat_line, "field 'all_evaluat_line'");
    target.v_have_img_evaluat_line = Utils.findRequiredView(source, R.id.v_have_img_evaluat_line, "field 'v_have_img_evaluat_line'");
    target.evaluation = Utils.findRequiredViewAsType(source, R.id.evaluation, "field 'evaluation'", LinearLayout.class);
    // The description names the target's click method, so a failure here reports which handler
    // could not be wired.
    view = Utils.findRequiredView(source, R.id.v_all_evalua_r, "method 'click'");
    allEvaluaRView = view;
    // Both rows pass the tapped view to the same target.click, through a listener that suppresses
    // a rapid repeated tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_have_img_evaluat_r, "method 'click'");
    haveImgEvaluatRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because this.target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_all_evalua = null;
    target.v_have_img_evaluat = null;
    target.all_evaluat_line = null;
    target.v_have_img_evaluat_line = null;
    target.evaluation = null;

    // Listeners are removed as well as the references, so the rows no longer point back to the
    // target after unbinding.
    allEvaluaRView.setOnClickListener(null);
    allEvaluaRView = null;
    haveImgEvaluatRView.setOnClickListener(null);
    haveImgEvaluatRView = null;

    this.target = null;
  }
}
