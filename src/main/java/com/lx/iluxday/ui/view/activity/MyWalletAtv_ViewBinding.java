/*
 * Binds MyWalletAtv: three text views for the amounts go into target fields, and three other views
 * send their clicks to target.onClick(View). The constructor fills the fields first, then attaches
 * the listeners. unbind() undoes both and nulls target, so it can run only once.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

/**
 * Binds the three amounts of MyWalletAtv and sends clicks on the balance, gift card and points rows
 * to target.onClick(View).
 */
public class MyWalletAtv_ViewBinding<T extends MyWalletAtv> implements Unbinder {
  protected T target;

  private View bMoneyView;

  private View bGiftView;

  private View vScoreView;

  @UiThread
  public MyWalletAtv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each text lookup must succeed before any listener is set; a missing id throws
    // IllegalStateException naming the field.
    target.tMoney = Utils.findRequiredViewAsType(source, R.id.t_money, "field 'tMoney'", TextView.class);
    target.tGift = Utils.findRequiredViewAsType(source, R.id.t_gift, "field 'tGift'", TextView.class);
    target.tRecord = Utils.findRequiredViewAsType(source, R.id.t_record, "field 'tRecord'", TextView.class);
    // Click-only views have no field; each is kept here only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.b_money, "method 'onClick'");
    bMoneyView = view;
    // The anonymous listener captures the final target parameter, which is why unbind() has to
    // remove it before the view lets go of the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_gift, "method 'onClick'");
    bGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_score, "method 'onClick'");
    // The clickable view's id is v_score, and its private field is named to match it; onClick
    // receives this view when it is tapped.
    vScoreView = view;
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
    // Throws on a second call, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tMoney = null;
    target.tGift = null;
    target.tRecord = null;

    bMoneyView.setOnClickListener(null);
    bMoneyView = null;
    bGiftView.setOnClickListener(null);
    bGiftView = null;
    vScoreView.setOnClickListener(null);
    vScoreView = null;

    this.target = null;
  }
}
