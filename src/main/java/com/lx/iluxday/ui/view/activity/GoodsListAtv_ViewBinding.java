/*
 * Connects a GoodsListAtv to the views of its layout and sends clicks from eleven views to its
 * single click(View) method. The constructor finds each view by resource id inside source, casting
 * where the field needs a specific type, and assigns it to the target's field. Each clickable view
 * is also kept in a private field of this class, so unbind can still detach its listener after the
 * target's fields are cleared. unbind clears the target's fields, removes every listener and then
 * drops the target, so a second call throws. Construct it on the UI thread, after the layout has
 * been inflated.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

/**
 * Generic in T, so a subclass of GoodsListAtv can be bound with the same code; the target's bound
 * fields must be reachable from this package.
 */
public class GoodsListAtv_ViewBinding<T extends GoodsListAtv> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; unbind reads null as the sign that the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Holds the same view as target.b_ssd, because unbind nulls that field before it removes the
   * listener.
   */
  private View viewBSsd;

  private View viewBPp;

  private View viewBJg;

  private View viewBDiscount;

  private View viewBDriver;

  /**
   * This view and the five below have no field on the target, so these private references are the
   * only way unbind can reach them.
   */
  private View viewImgBtnArrowLeft2;

  private View viewLeftDrawer;

  private View viewBOptOk2;

  private View viewBOptClear2;

  private View viewBOptOk;

  private View viewBOptClear;

  /**
   * A missing id fails here with an error that names the description string, so every id listed
   * must exist in source's view tree.
   */
  @UiThread
  public GoodsListAtv_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so it can be assigned to the
    // target, kept here and given a listener in turn.
    View view;
    // findRequiredViewAsType also casts the found view; if the layout holds another type under
    // this id, binding fails instead of leaving a wrongly typed field.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", SRecyclerView.class);
    target.rcy_option = Utils.findRequiredViewAsType(source, R.id.rcy_option, "field 'rcy_option'", SRecyclerView.class);
    target.mdrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mdrawerLayout'", DrawerLayout.class);
    // l_head and the other plain View fields need no cast, so the untyped lookup is used.
    target.l_head = Utils.findRequiredView(source, R.id.l_head, "field 'l_head'");
    target.v_edit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'v_edit'", TextView.class);
    target.b_zh = Utils.findRequiredView(source, R.id.b_zh, "field 'b_zh'");
    target.b_new = Utils.findRequiredView(source, R.id.b_new, "field 'b_new'");
    target.b_price = Utils.findRequiredView(source, R.id.b_price, "field 'b_price'");
    target.t_zh = Utils.findRequiredViewAsType(source, R.id.t_zh, "field 't_zh'", TextView.class);
    target.v_zh = Utils.findRequiredView(source, R.id.v_zh, "field 'v_zh'");
    target.t_new = Utils.findRequiredViewAsType(source, R.id.t_new, "field 't_new'", TextView.class);
    target.v_new = Utils.findRequiredView(source, R.id.v_new, "field 'v_new'");
    target.t_price = Utils.findRequiredViewAsType(source, R.id.t_price, "field 't_price'", TextView.class);
    target.v_price = Utils.findRequiredView(source, R.id.v_price, "field 'v_price'");
    target.navbar_title2 = Utils.findRequiredViewAsType(source, R.id.navbar_title2, "field 'navbar_title2'", TextView.class);
    target.t_ssd_names = Utils.findRequiredViewAsType(source, R.id.t_ssd_names, "field 't_ssd_names'", TextView.class);
    target.t_pp_names = Utils.findRequiredViewAsType(source, R.id.t_pp_names, "field 't_pp_names'", TextView.class);
    target.t_price_name = Utils.findRequiredViewAsType(source, R.id.t_price_name, "field 't_price_name'", TextView.class);
    target.t_yh_name = Utils.findRequiredViewAsType(source, R.id.t_yh_name, "field 't_yh_name'", TextView.class);
    target.t_ps_name = Utils.findRequiredViewAsType(source, R.id.t_ps_name, "field 't_ps_name'", TextView.class);
    target.navbar_title = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbar_title'", TextView.class);
    target.div_o = Utils.findRequiredView(source, R.id.div_o, "field 'div_o'");
    target.div_opt = Utils.findRequiredView(source, R.id.div_opt, "field 'div_opt'");
    // The description names both the field and the method because this one view fills b_ssd and
    // also receives clicks.
    view = Utils.findRequiredView(source, R.id.b_ssd, "field 'b_ssd' and method 'click'");
    target.b_ssd = view;
    viewBSsd = view;
    // The debouncing listener skips a repeat click that arrives before the previous one has been
    // handled, so a fast double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same click(View), so the target must tell the buttons
        // apart by the id of the view it gets.
        target.click(p0);
      }
    });
    target.b_ssd_line = Utils.findRequiredView(source, R.id.b_ssd_line, "field 'b_ssd_line'");
    view = Utils.findRequiredView(source, R.id.b_pp, "field 'b_pp' and method 'click'");
    target.b_pp = view;
    viewBPp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.b_pp_line = Utils.findRequiredView(source, R.id.b_pp_line, "field 'b_pp_line'");
    view = Utils.findRequiredView(source, R.id.b_jg, "field 'b_jg' and method 'click'");
    target.b_jg = view;
    viewBJg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.b_jg_line = Utils.findRequiredView(source, R.id.b_jg_line, "field 'b_jg_line'");
    view = Utils.findRequiredView(source, R.id.b_discount, "field 'b_discount' and method 'click'");
    target.b_discount = view;
    viewBDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.b_discount_line = Utils.findRequiredView(source, R.id.b_discount_line, "field 'b_discount_line'");
    view = Utils.findRequiredView(source, R.id.b_driver, "field 'b_driver' and method 'click'");
    target.b_driver = view;
    viewBDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.b_driver_line = Utils.findRequiredView(source, R.id.b_driver_line, "field 'b_driver_line'");
    target.no_record_view = Utils.findRequiredView(source, R.id.no_record_view, "field 'no_record_view'");
    // Only a click handler is bound here; the description says "method 'click'" because there is
    // no field for this view.
    view = Utils.findRequiredView(source, R.id.img_btn_arrow_left2, "method 'click'");
    viewImgBtnArrowLeft2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_drawer, "method 'click'");
    viewLeftDrawer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_opt_ok2, "method 'click'");
    viewBOptOk2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_opt_clear2, "method 'click'");
    viewBOptClear2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_opt_ok, "method 'click'");
    viewBOptOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_opt_clear, "method 'click'");
    viewBOptClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the fields first, then the listeners, then the target; the listeners must be removed
   * through the private copies because the target fields are already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after a failed clear, stops here rather than hitting the null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcy = null;
    target.rcy_option = null;
    target.mdrawerLayout = null;
    target.l_head = null;
    target.v_edit = null;
    target.b_zh = null;
    target.b_new = null;
    target.b_price = null;
    target.t_zh = null;
    target.v_zh = null;
    target.t_new = null;
    target.v_new = null;
    target.t_price = null;
    target.v_price = null;
    target.navbar_title2 = null;
    target.t_ssd_names = null;
    target.t_pp_names = null;
    target.t_price_name = null;
    target.t_yh_name = null;
    target.t_ps_name = null;
    target.navbar_title = null;
    target.div_o = null;
    target.div_opt = null;
    target.b_ssd = null;
    target.b_ssd_line = null;
    target.b_pp = null;
    target.b_pp_line = null;
    target.b_jg = null;
    target.b_jg_line = null;
    target.b_discount = null;
    target.b_discount_line = null;
    target.b_driver = null;
    target.b_driver_line = null;
    target.no_record_view = null;

    // Removing the listener breaks the reference from the view to the anonymous listener, and
    // through it to the target.
    viewBSsd.setOnClickListener(null);
    viewBSsd = null;
    viewBPp.setOnClickListener(null);
    viewBPp = null;
    viewBJg.setOnClickListener(null);
    viewBJg = null;
    viewBDiscount.setOnClickListener(null);
    viewBDiscount = null;
    viewBDriver.setOnClickListener(null);
    viewBDriver = null;
    viewImgBtnArrowLeft2.setOnClickListener(null);
    viewImgBtnArrowLeft2 = null;
    viewLeftDrawer.setOnClickListener(null);
    viewLeftDrawer = null;
    viewBOptOk2.setOnClickListener(null);
    viewBOptOk2 = null;
    viewBOptClear2.setOnClickListener(null);
    viewBOptClear2 = null;
    viewBOptOk.setOnClickListener(null);
    viewBOptOk = null;
    viewBOptClear.setOnClickListener(null);
    viewBOptClear = null;

    // Marks the binding as cleared; later unbind calls throw at the check above.
    this.target = null;
  }
}
