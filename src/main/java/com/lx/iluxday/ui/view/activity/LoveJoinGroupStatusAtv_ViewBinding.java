/*
 * Connects the views in the group-status screen's layout to the fields of a LoveJoinGroupStatusAtv
 * and routes five clickable views to its click method. The constructor must run first, on the UI
 * thread, with the inflated root as source. It looks up each id, casts it to its field's type and
 * stores it on the target. unbind later clears those fields and detaches the listeners. The
 * binding keeps its own references to the clickable views, because unbind nulls the target's
 * fields before it removes the listeners.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * T may be LoveJoinGroupStatusAtv or a subclass, so a subclass's binding can extend this one and
 * still set these fields.
 */
public class LoveJoinGroupStatusAtv_ViewBinding<T extends LoveJoinGroupStatusAtv> implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Kept here rather than read back from target, since unbind nulls target.vBtnGoHome before it
   * clears this listener.
   */
  private View vBtnGoHomeView;

  private View vBtnOpenGroupView;

  private View btnMoreView;

  private View vToolbarImgBtnDelRightView;

  /**
   * v_rule has no matching field on target, so this is the only reference unbind can use to remove
   * its listener.
   */
  private View vRuleView;

  /**
   * Each lookup throws if the id is missing from source or its view has the wrong class, so the
   * layout must contain every id bound below.
   */
  @UiThread
  public LoveJoinGroupStatusAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text is only used in the exception message and names the field being bound.
    target.vImgGoods = Utils.findRequiredViewAsType(source, R.id.v_img_goods, "field 'vImgGoods'", ImageView.class);
    target.v_status_txt = Utils.findRequiredViewAsType(source, R.id.v_status_txt, "field 'v_status_txt'", TextView.class);
    target.v_status_txt2 = Utils.findRequiredViewAsType(source, R.id.v_status_txt2, "field 'v_status_txt2'", TextView.class);
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.v_product_name, "field 'vProductName'", TextView.class);
    target.vSpec = Utils.findRequiredViewAsType(source, R.id.v_spec, "field 'vSpec'", TextView.class);
    target.vNormalPrice = Utils.findRequiredViewAsType(source, R.id.v_normal_price, "field 'vNormalPrice'", TextView.class);
    target.vNum = Utils.findRequiredViewAsType(source, R.id.v_num, "field 'vNum'", TextView.class);
    target.vOldPrice = Utils.findRequiredViewAsType(source, R.id.v_old_price, "field 'vOldPrice'", TextView.class);
    target.vLessDate = Utils.findRequiredViewAsType(source, R.id.v_less_date, "field 'vLessDate'", TextView.class);
    target.divDiscountInfo = Utils.findRequiredViewAsType(source, R.id.div_discount_info, "field 'divDiscountInfo'", RelativeLayout.class);
    // Fetched untyped first so that one reference can be cast into the field, saved for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.v_btn_go_home, "field 'vBtnGoHome' and method 'click'");
    target.vBtnGoHome = Utils.castView(view, R.id.v_btn_go_home, "field 'vBtnGoHome'", RelativeLayout.class);
    vBtnGoHomeView = view;
    // The anonymous listener captures target, so the view holds the activity until unbind clears
    // it; the debouncing base ignores a repeated click that arrives before the first one has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same click method and pass the clicked view, so click can
        // tell them apart only by that view.
        target.click(p0);
      }
    });
    target.vBtnGoHome2 = Utils.findRequiredViewAsType(source, R.id.v_btn_go_home2, "field 'vBtnGoHome2'", TextView.class);
    target.t_end = Utils.findRequiredViewAsType(source, R.id.t_end, "field 't_end'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_btn_open_group, "field 'vBtnOpenGroup' and method 'click'");
    target.vBtnOpenGroup = Utils.castView(view, R.id.v_btn_open_group, "field 'vBtnOpenGroup'", TextView.class);
    vBtnOpenGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.vBtm = Utils.findRequiredViewAsType(source, R.id.v_btm, "field 'vBtm'", LinearLayout.class);
    target.v_5_group = Utils.findRequiredViewAsType(source, R.id.v_5_group, "field 'v_5_group'", LinearLayout.class);
    target.v_5_group2 = Utils.findRequiredViewAsType(source, R.id.v_5_group2, "field 'v_5_group2'", LinearLayout.class);
    target.vLessNumber = Utils.findRequiredViewAsType(source, R.id.v_less_number, "field 'vLessNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'click'");
    target.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", TextView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right' and method 'click'");
    target.v_toolbar_img_btn_del_right = Utils.castView(view, R.id.v_toolbar_img_btn_del_right, "field 'v_toolbar_img_btn_del_right'", ImageView.class);
    vToolbarImgBtnDelRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_status_img = Utils.findRequiredViewAsType(source, R.id.iv_status_img, "field 'iv_status_img'", ImageView.class);
    // Bound for its click alone, so no cast or field assignment happens.
    view = Utils.findRequiredView(source, R.id.v_rule, "method 'click'");
    vRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the already nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from keeping the view tree alive after unbinding.
    target.vImgGoods = null;
    target.v_status_txt = null;
    target.v_status_txt2 = null;
    target.vProductName = null;
    target.vSpec = null;
    target.vNormalPrice = null;
    target.vNum = null;
    target.vOldPrice = null;
    target.vLessDate = null;
    target.divDiscountInfo = null;
    target.vBtnGoHome = null;
    target.vBtnGoHome2 = null;
    target.t_end = null;
    target.vBtnOpenGroup = null;
    target.vBtm = null;
    target.v_5_group = null;
    target.v_5_group2 = null;
    target.vLessNumber = null;
    target.btn_more = null;
    target.v_toolbar_img_btn_del_right = null;
    target.iv_status_img = null;


    // Removing the listeners breaks the view-to-activity reference held by each anonymous
    // listener.
    vBtnGoHomeView.setOnClickListener(null);
    vBtnGoHomeView = null;
    vBtnOpenGroupView.setOnClickListener(null);
    vBtnOpenGroupView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    vToolbarImgBtnDelRightView.setOnClickListener(null);
    vToolbarImgBtnDelRightView = null;
    vRuleView.setOnClickListener(null);
    vRuleView = null;

    this.target = null;
  }
}
