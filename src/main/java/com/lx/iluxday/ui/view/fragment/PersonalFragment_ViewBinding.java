/*
 * Binds the personal-page views of a PersonalFragment to its fields and wires the after-sales
 * view's click to the fragment's click method. The constructor fills the target's fields from the
 * source view tree, and unbind later nulls them, detaches the listener and drops the target.
 * Binding and unbinding must run in that order, once each.
 */
package com.lx.iluxday.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener it set, because the target has no field for this
   * view.
   */
  private View viewAfterSales;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_my_head_title = Utils.findRequiredViewAsType(source, R.id.tv_my_head_title, "field 'tv_my_head_title'", TextView.class);
    target.tv_member_rank = Utils.findRequiredViewAsType(source, R.id.tv_member_rank, "field 'tv_member_rank'", TextView.class);
    target.iv_dzf_num_tips = Utils.findRequiredViewAsType(source, R.id.iv_dzf_num_tips, "field 'iv_dzf_num_tips'", TextView.class);
    target.iv_dfh_num_tips = Utils.findRequiredViewAsType(source, R.id.iv_dfh_num_tips, "field 'iv_dfh_num_tips'", TextView.class);
    target.iv_dsh_num_tips = Utils.findRequiredViewAsType(source, R.id.iv_dsh_num_tips, "field 'iv_dsh_num_tips'", TextView.class);
    target.iv_dpj_num_tips = Utils.findRequiredViewAsType(source, R.id.iv_dpj_num_tips, "field 'iv_dpj_num_tips'", TextView.class);
    target.btn_my_head_login_regist = Utils.findRequiredViewAsType(source, R.id.btn_my_head_login_regist, "field 'btn_my_head_login_regist'", Button.class);
    // The description string becomes part of the error ButterKnife raises when the id is missing
    // from the source tree, so a layout without this view fails at bind time rather than on the
    // first click.
    view = Utils.findRequiredView(source, R.id.v_after_sales, "method 'click'");
    viewAfterSales = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so rapid taps start click only once.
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
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_my_head_title = null;
    target.tv_member_rank = null;
    target.iv_dzf_num_tips = null;
    target.iv_dfh_num_tips = null;
    target.iv_dsh_num_tips = null;
    target.iv_dpj_num_tips = null;
    target.btn_my_head_login_regist = null;

    viewAfterSales.setOnClickListener(null);
    viewAfterSales = null;

    this.target = null;
  }
}
