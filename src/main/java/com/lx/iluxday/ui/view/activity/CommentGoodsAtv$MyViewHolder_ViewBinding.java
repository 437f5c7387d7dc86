/*
 * Binds the seven views of one review row to a CommentGoodsAtv.MyViewHolder and releases them
 * again, as a ButterKnife Unbinder. The constructor looks up each id in the row's root view and
 * assigns it to the matching field. unbind nulls the same fields and then the stored target, so a
 * second unbind call throws.
 */
package com.lx.iluxday.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;

public class CommentGoodsAtv$MyViewHolder_ViewBinding<T extends CommentGoodsAtv.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentGoodsAtv$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the row or the view has another
    // type; the quoted text names the field in that error.
    target.t_have_num = Utils.findRequiredViewAsType(source, R.id.t_have_num, "field 't_have_num'", TextView.class);
    target.vGoodsImg = Utils.findRequiredViewAsType(source, R.id.v_goods_img, "field 'vGoodsImg'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.rcyTag = Utils.findRequiredViewAsType(source, R.id.rcy_tag, "field 'rcyTag'", RecyclerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.cb_no_nick = Utils.findRequiredViewAsType(source, R.id.cb_no_nick, "field 'cb_no_nick'", CheckBox.class);
    target.vPhoteList = Utils.findRequiredViewAsType(source, R.id.v_phote_list, "field 'vPhoteList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local first lets the null check catch a repeated unbind before any field
    // is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.t_have_num = null;
    target.vGoodsImg = null;
    target.ratingBar = null;
    target.rcyTag = null;
    target.edContent = null;
    target.cb_no_nick = null;
    target.vPhoteList = null;

    this.target = null;
  }
}
