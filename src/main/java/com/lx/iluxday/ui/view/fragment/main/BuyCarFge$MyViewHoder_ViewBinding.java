/*
 * Looks up the views of one row of the BuyCarFge shopping list by resource id inside the row's
 * root view and stores them into the MyViewHoder fields, then clears those same fields on unbind.
 * The constructor must run on the UI thread against a fully inflated row. Every lookup is
 * required, so a missing id throws with the quoted field name in its message, and so does a widget
 * of a different class for the typed lookups. Unbind is the only other entry point and may be
 * called once: it nulls every field it set and then drops its own target reference.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.NumDownUpView;

/**
 * T is the holder type, so a subclass of MyViewHoder can reuse these bindings; target is held only
 * between construction and unbind.
 */
public class BuyCarFge$MyViewHoder_ViewBinding<T extends BuyCarFge.MyViewHoder> implements Unbinder {
  protected T target;

  @UiThread
  public BuyCarFge$MyViewHoder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_check_box, "field 'ivCheckBox'", CheckBox.class);
    target.vImg = Utils.findRequiredViewAsType(source, R.id.v_img, "field 'vImg'", ImageView.class);
    target.v_img_3 = Utils.findRequiredViewAsType(source, R.id.v_img_3, "field 'v_img_3'", ImageView.class);
    target.vProductName = Utils.findRequiredViewAsType(source, R.id.v_product_name, "field 'vProductName'", TextView.class);
    target.vSpec = Utils.findRequiredViewAsType(source, R.id.v_spec, "field 'vSpec'", TextView.class);
    target.vPrice = Utils.findRequiredViewAsType(source, R.id.v_price, "field 'vPrice'", TextView.class);
    target.vNum = Utils.findRequiredViewAsType(source, R.id.v_num, "field 'vNum'", TextView.class);
    target.bMoreFullCut = Utils.findRequiredViewAsType(source, R.id.b_more_full_cut, "field 'bMoreFullCut'", TextView.class);
    // btn_more_full_cut and the other untyped lookups (bMerge, right, div_view_lose, v_lose,
    // b_clear) are kept as plain View, so any widget class satisfies them and only the id must
    // exist.
    target.btn_more_full_cut = Utils.findRequiredView(source, R.id.btn_more_full_cut, "field 'btn_more_full_cut'");
    target.divView = Utils.findRequiredViewAsType(source, R.id.div_view, "field 'divView'", LinearLayout.class);
    target.ivCheckBoxMod = Utils.findRequiredViewAsType(source, R.id.iv_check_box_mod, "field 'ivCheckBoxMod'", CheckBox.class);
    target.vImgMod = Utils.findRequiredViewAsType(source, R.id.v_img_mod, "field 'vImgMod'", ImageView.class);
    target.vDownUp = Utils.findRequiredViewAsType(source, R.id.v_down_up, "field 'vDownUp'", NumDownUpView.class);
    target.divMod = Utils.findRequiredViewAsType(source, R.id.div_mod, "field 'divMod'", LinearLayout.class);
    target.vDiscountTag = Utils.findRequiredViewAsType(source, R.id.v_discount_tag, "field 'vDiscountTag'", TextView.class);
    target.vDiscountName = Utils.findRequiredViewAsType(source, R.id.v_discount_name, "field 'vDiscountName'", TextView.class);
    target.v_tag = Utils.findRequiredViewAsType(source, R.id.v_tag, "field 'v_tag'", TextView.class);
    target.v_go_eng = Utils.findRequiredViewAsType(source, R.id.v_go_eng, "field 'v_go_eng'", TextView.class);
    target.v_spec1 = Utils.findRequiredViewAsType(source, R.id.v_spec1, "field 'v_spec1'", TextView.class);
    target.v_spec2 = Utils.findRequiredViewAsType(source, R.id.v_spec2, "field 'v_spec2'", TextView.class);
    target.v_product_name3 = Utils.findRequiredViewAsType(source, R.id.v_product_name3, "field 'v_product_name3'", TextView.class);
    target.v_spec3 = Utils.findRequiredViewAsType(source, R.id.v_spec3, "field 'v_spec3'", TextView.class);
    target.bMerge = Utils.findRequiredView(source, R.id.b_merge, "field 'bMerge'");
    // The field name differs from the id: right is filled from div_right, so renaming either side
    // must keep this pair together.
    target.right = Utils.findRequiredView(source, R.id.div_right, "field 'right'");
    target.div_view_lose = Utils.findRequiredView(source, R.id.div_view_lose, "field 'div_view_lose'");
    target.v_lose = Utils.findRequiredView(source, R.id.v_lose, "field 'v_lose'");
    target.b_clear = Utils.findRequiredView(source, R.id.b_clear, "field 'b_clear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call this.target is null, and this throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the holder release the row's views, so a holder kept past its row
    // does not pin the view tree; reading any of these fields afterwards yields null.
    target.ivCheckBox = null;
    target.vImg = null;
    target.v_img_3 = null;
    target.vProductName = null;
    target.vSpec = null;
    target.vPrice = null;
    target.vNum = null;
    target.bMoreFullCut = null;
    target.btn_more_full_cut = null;
    target.divView = null;
    target.ivCheckBoxMod = null;
    target.vImgMod = null;
    target.vDownUp = null;
    target.divMod = null;
    target.vDiscountTag = null;
    target.vDiscountName = null;
    target.v_tag = null;
    target.v_go_eng = null;
    target.v_spec1 = null;
    target.v_spec2 = null;
    target.v_product_name3 = null;
    target.v_spec3 = null;
    target.bMerge = null;
    target.right = null;
    target.div_view_lose = null;
    target.v_lose = null;
    target.b_clear = null;

    // Cleared last, so the null check above only trips on a later call, once all fields have
    // already been released.
    this.target = null;
  }
}
