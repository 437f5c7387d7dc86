/*
 * Binds MyInfoAtv's head image and four text views, and makes three views clickable, each sending
 * its click to target.onClick(View). The text views get no listener, and the clickable rows get no
 * field on the target, so the activity reaches them only through the View passed to onClick.
 * unbind() clears both sets and can run only once.
 */
package com.lx.iluxday.ui.view.activity;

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
 * Binds the account info views of MyInfoAtv and sends clicks on the nick, head and real-name rows to
 * target.onClick(View).
 */
public class MyInfoAtv_ViewBinding<T extends MyInfoAtv> implements Unbinder {
  protected T target;

  private View bNickView;

  private View bModHeadView;

  private View bRealauthView;

  @UiThread
  public MyInfoAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in the listed order. The first missing or wrong-typed view throws
    // IllegalStateException, leaving the target with only the fields set so far.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tAccount = Utils.findRequiredViewAsType(source, R.id.t_account, "field 'tAccount'", TextView.class);
    target.tNick = Utils.findRequiredViewAsType(source, R.id.t_nick, "field 'tNick'", TextView.class);
    target.t_level = Utils.findRequiredViewAsType(source, R.id.t_level, "field 't_level'", TextView.class);
    target.t_realauth_msg = Utils.findRequiredViewAsType(source, R.id.t_realauth_msg, "field 't_realauth_msg'", TextView.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.b_nick, "method 'onClick'");
    bNickView = view;
    // The listener hands the clicked view on, so onClick receives b_nick, b_mod_head or b_realauth
    // and has to branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_mod_head, "method 'onClick'");
    bModHeadView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.tAccount = null;
    target.tNick = null;
    target.t_level = null;
    target.t_realauth_msg = null;

    // Listeners are removed before the view references are dropped, since after nulling there is
    // no handle left to detach them.
    bNickView.setOnClickListener(null);
    bNickView = null;
    bModHeadView.setOnClickListener(null);
    bModHeadView = null;
    bRealauthView.setOnClickListener(null);
    bRealauthView = null;

    this.target = null;
  }
}
