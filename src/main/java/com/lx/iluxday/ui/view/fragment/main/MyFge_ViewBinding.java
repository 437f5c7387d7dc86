/*
 * Attaches MyFge to its inflated layout. The constructor resolves the required ids under source in
 * a fixed sequence. It writes the views the fragment keeps as fields onto the target and gives
 * each clickable view a debounced listener that calls the fragment's onClick. The fragment has no
 * field for many of those views, so the binding holds its own reference to every clickable one.
 * unbind() reverses both halves: it nulls the target's fields, then detaches and forgets each
 * listener, and it may run only once.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the account header, order counters and tips of MyFge. All nineteen clickable rows send their
 * clicks to target.onClick(View), which tells them apart by view id.
 */
public class MyFge_ViewBinding<T extends MyFge> implements Unbinder {
  /**
   * This is cleared by unbind(), and a null here marks the binding as already unbound.
   */
  protected T target;

  /**
   * Each xxxView field below mirrors one clickable view, so unbind() can reach it even when the
   * fragment keeps no field for that view. Every one is set by the constructor and nulled by
   * unbind().
   */
  private View dLoginView;

  private View dNoLoginView;

  private View dfhView;

  private View dshView;

  private View dzfView;

  private View dpjView;

  private View afterSaleView;

  private View bCoupnView;

  private View bCollectView;

  private View bAllOrderView;

  private View bAddressView;

  private View bHelpView;

  private View bLikeCategoryView;

  private View bHotPhoneView;

  private View bWalletView;

  private View bSettingView;

  private View bRealauthView;

  private View bOnlineChatView;

  private View bPubView;

  /**
   * An absent id throws out of the constructor after the earlier fields have already been written
   * to the target, and the caller gets no binding back.
   */
  @UiThread
  public MyFge_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These views are bound by type, so a view of another class under these ids fails with an
    // error naming the field.
    target.t_coupon_count = Utils.findRequiredViewAsType(source, R.id.t_coupon_count, "field 't_coupon_count'", TextView.class);
    target.t_level = Utils.findRequiredViewAsType(source, R.id.t_level, "field 't_level'", TextView.class);
    // d_login and d_no_login are both kept on the target and made clickable. They are typed as
    // plain View, so any view class is accepted under these ids.
    view = Utils.findRequiredView(source, R.id.d_login, "field 'd_login' and method 'onClick'");
    target.d_login = view;
    dLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.d_no_login, "field 'd_no_login' and method 'onClick'");
    target.d_no_login = view;
    dNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_nick = Utils.findRequiredViewAsType(source, R.id.v_nick, "field 'v_nick'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    // div_auth is stored uncast as a View, so no type check is made for it.
    target.div_auth = Utils.findRequiredView(source, R.id.div_auth, "field 'div_auth'");
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    // The four *_tips counters are only bound, not made clickable. Each lookup is independent of
    // the others.
    target.dfh_tips = Utils.findRequiredViewAsType(source, R.id.dfh_tips, "field 'dfh_tips'", TextView.class);
    target.dsh_tips = Utils.findRequiredViewAsType(source, R.id.dsh_tips, "field 'dsh_tips'", TextView.class);
    target.dpj_tips = Utils.findRequiredViewAsType(source, R.id.dpj_tips, "field 'dpj_tips'", TextView.class);
    target.dzf_tips = Utils.findRequiredViewAsType(source, R.id.dzf_tips, "field 'dzf_tips'", TextView.class);
    // For dfh, dsh and dzf the found view serves two roles. castView checks that it is a TextView
    // for the field, while the uncast reference goes into dfhView and the like for the listener.
    view = Utils.findRequiredView(source, R.id.dfh, "field 'dfh' and method 'onClick'");
    target.dfh = Utils.castView(view, R.id.dfh, "field 'dfh'", TextView.class);
    dfhView = view;
    // The listener captures the final target parameter, which is why unbind() has to detach it
    // rather than only null the fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsh, "field 'dsh' and method 'onClick'");
    target.dsh = Utils.castView(view, R.id.dsh, "field 'dsh'", TextView.class);
    dshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dzf, "field 'dzf' and method 'onClick'");
    target.dzf = Utils.castView(view, R.id.dzf, "field 'dzf'", TextView.class);
    dzfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.dpj, "method 'onClick'");
    dpjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows from after_sale through b_pub follow the same click-only pattern. A new clickable
    // row needs a matching field, a block here and a detach in unbind(); otherwise its listener
    // keeps the fragment reachable.
    view = Utils.findRequiredView(source, R.id.after_sale, "method 'onClick'");
    afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_coupn, "method 'onClick'");
    bCoupnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_collect, "method 'onClick'");
    bCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_all_order, "method 'onClick'");
    bAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_address, "method 'onClick'");
    bAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_help, "method 'onClick'");
    bHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_like_category, "method 'onClick'");
    bLikeCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_hot_phone, "method 'onClick'");
    bHotPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_wallet, "method 'onClick'");
    bWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_setting, "method 'onClick'");
    bSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_realauth, "method 'onClick'");
    bRealauthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_online_chat, "method 'onClick'");
    bOnlineChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_pub, "method 'onClick'");
    bPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Tears down in two passes: first the fields the fragment owns, then the listeners and
   * references this binding owns.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check relies on this.target being nulled only at the very end of the method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets these views be collected once nothing else holds them, even if the
    // fragment object stays alive.
    target.t_coupon_count = null;
    target.t_level = null;
    target.d_login = null;
    target.d_no_login = null;
    target.v_nick = null;
    target.img_head = null;
    target.div_auth = null;
    target.tv_phone_num = null;
    target.dfh_tips = null;
    target.dsh_tips = null;
    target.dpj_tips = null;
    target.dzf_tips = null;
    target.dfh = null;
    target.dsh = null;
    target.dzf = null;

    // Each view's listener is removed before the reference is dropped, so the view no longer holds
    // a listener that points back at the target.
    dLoginView.setOnClickListener(null);
    dLoginView = null;
    dNoLoginView.setOnClickListener(null);
    dNoLoginView = null;
    dfhView.setOnClickListener(null);
    dfhView = null;
    dshView.setOnClickListener(null);
    dshView = null;
    dzfView.setOnClickListener(null);
    dzfView = null;
    dpjView.setOnClickListener(null);
    dpjView = null;
    afterSaleView.setOnClickListener(null);
    afterSaleView = null;
    bCoupnView.setOnClickListener(null);
    bCoupnView = null;
    bCollectView.setOnClickListener(null);
    bCollectView = null;
    bAllOrderView.setOnClickListener(null);
    bAllOrderView = null;
    bAddressView.setOnClickListener(null);
    bAddressView = null;
    bHelpView.setOnClickListener(null);
    bHelpView = null;
    bLikeCategoryView.setOnClickListener(null);
    bLikeCategoryView = null;
    bHotPhoneView.setOnClickListener(null);
    bHotPhoneView = null;
    bWalletView.setOnClickListener(null);
    bWalletView = null;
    bSettingView.setOnClickListener(null);
    bSettingView = null;
    bRealauthView.setOnClickListener(null);
    bRealauthView = null;
    bOnlineChatView.setOnClickListener(null);
    bOnlineChatView = null;
    bPubView.setOnClickListener(null);
    bPubView = null;

    // This is done last, so the guard above trips only after every field and listener has been
    // cleared.
    this.target = null;
  }
}
