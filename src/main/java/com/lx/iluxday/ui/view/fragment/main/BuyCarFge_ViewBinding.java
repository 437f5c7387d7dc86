/*
 * Binds the BuyCarFge screen's views by id into the fragment's fields and routes clicks on seven
 * of them to the fragment's single onclick(View) method, which must tell the sources apart by view
 * id. The constructor runs on the UI thread against the inflated root; every lookup is required,
 * so a missing id throws with the field or method it was meant for named in the message. Each
 * clickable view is also kept in a private field of this class, so unbind can remove its listener
 * after nulling the fragment's fields. Unbind may run only once.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BuyCarFge_ViewBinding<T extends BuyCarFge> implements Unbinder {
  protected T target;

  /**
   * These seven private references exist for unbind: tv_delete, tv_add_collect and b_slider have
   * no fragment field, so without them their listeners could not be reached for removal.
   */
  private View view2131297422;

  private View view2131297310;

  private View view2131297406;

  private View view2131296795;

  private View view2131297273;

  private View view2131297251;

  private View view2131296408;

  @UiThread
  public BuyCarFge_ViewBinding(final T target, View source) {
    this.target = target;

    target.rl_aishehui_goods = Utils.findRequiredView(source, R.id.rl_aishehui_goods, "field 'rl_aishehui_goods'");
    target.rl_cross_border = Utils.findRequiredView(source, R.id.rl_cross_border, "field 'rl_cross_border'");
    target.sRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_view, "field 'sRecyclerView'", SwipeMenuRecyclerView.class);
    target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
    // A view that is both a field and a click source is looked up once as a plain View, then cast
    // separately so a wrong widget class fails with the field name, and only then given its
    // listener.
    View view = Utils.findRequiredView(source, R.id.v_edit, "field 'v_edit' and method 'onclick'");
    target.v_edit = Utils.castView(view, R.id.v_edit, "field 'v_edit'", TextView.class);
    view2131297422 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before delegating, so a double
    // tap issues one onclick rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", TextView.class);
    target.iv_cb_dot = Utils.findRequiredViewAsType(source, R.id.iv_cb_dot, "field 'iv_cb_dot'", TextView.class);
    target.v_total_price = Utils.findRequiredViewAsType(source, R.id.v_total_price, "field 'v_total_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_money, "field 'tv_pay_money' and method 'onclick'");
    target.tv_pay_money = Utils.castView(view, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.v_reductionAmout = Utils.findRequiredViewAsType(source, R.id.v_reductionAmout, "field 'v_reductionAmout'", TextView.class);
    target.t_information = Utils.findRequiredViewAsType(source, R.id.t_information, "field 't_information'", TextView.class);
    target.img_btn_arrow_left = Utils.findRequiredView(source, R.id.img_btn_arrow_left, "field 'img_btn_arrow_left'");
    // headView is filled from no_record_view; field names and ids do not always match.
    target.headView = Utils.findRequiredView(source, R.id.no_record_view, "field 'headView'");
    target.divView = Utils.findRequiredView(source, R.id.div_view, "field 'divView'");
    view = Utils.findRequiredView(source, R.id.v_discount, "field 'v_discount' and method 'onclick'");
    // v_discount is stored untyped, so unlike the other clickable fields it needs no cast and any
    // widget class is accepted.
    target.v_discount = view;
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.divMod = Utils.findRequiredView(source, R.id.div_mod, "field 'divMod'");
    target.div_shopping_car_crss_border = Utils.findRequiredView(source, R.id.div_shopping_car_crss_border, "field 'div_shopping_car_crss_border'");
    view = Utils.findRequiredView(source, R.id.iv_selected_alls, "field 'iv_selected_alls' and method 'onclick'");
    target.iv_selected_alls = Utils.castView(view, R.id.iv_selected_alls, "field 'iv_selected_alls'", CheckBox.class);
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.i_burcount_dot = Utils.findRequiredView(source, R.id.i_burcount_dot, "field 'i_burcount_dot'");
    target.div_information = Utils.findRequiredView(source, R.id.div_information, "field 'div_information'");
    // These last three lookups bind only a click handler; the message names the method, which is
    // what a missing-id error reports.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onclick'");
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_collect, "method 'onclick'");
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_slider, "method 'onclick'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because the first one ends by clearing this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_aishehui_goods = null;
    target.rl_cross_border = null;
    target.sRecyclerView = null;
    target.navbar_title = null;
    target.v_edit = null;
    target.iv_dot = null;
    target.iv_cb_dot = null;
    target.v_total_price = null;
    target.tv_pay_money = null;
    target.v_reductionAmout = null;
    target.t_information = null;
    target.img_btn_arrow_left = null;
    target.headView = null;
    target.divView = null;
    target.v_discount = null;
    target.divMod = null;
    target.div_shopping_car_crss_border = null;
    target.iv_selected_alls = null;
    target.i_burcount_dot = null;
    target.div_information = null;

    // Listeners are removed after the fragment's fields are nulled, which works because the
    // private references still hold each view. Removing them drops the anonymous listeners and the
    // fragment they captured, so these views no longer keep it reachable.
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;

    this.target = null;
  }
}
