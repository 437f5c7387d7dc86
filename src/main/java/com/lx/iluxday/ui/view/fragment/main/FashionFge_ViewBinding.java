/*
 * Finds the fragment's toolbar views and news list by id and assigns them to its fields. Each
 * lookup is required, so a layout missing any of these ids fails while binding rather than later.
 * unbind sets the same five fields to null and drops the target, so it may run only once.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lx.iluxday.R;
import com.lx.iluxday.ui.view.widget.SRecyclerView;

public class FashionFge_ViewBinding<T extends FashionFge> implements Unbinder {
    protected T target;

    @UiThread
    public FashionFge_ViewBinding(T target, View source) {
        this.target = target;

        // Each description string names the field, so a missing or wrongly typed view reports
        // which field it was meant for.
        target.imgBtnArrowLeft = Utils.findRequiredViewAsType(source, R.id.img_btn_arrow_left, "field 'imgBtnArrowLeft'", ImageButton.class);
        target.navbarTitle = Utils.findRequiredViewAsType(source, R.id.navbar_title, "field 'navbarTitle'", TextView.class);
        target.vEdit = Utils.findRequiredViewAsType(source, R.id.v_edit, "field 'vEdit'", TextView.class);
        target.vToolbarImgBtnDelRight = Utils.findRequiredViewAsType(source, R.id.v_toolbar_img_btn_del_right, "field 'vToolbarImgBtnDelRight'", ImageView.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", SRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBtnArrowLeft = null;
        target.navbarTitle = null;
        target.vEdit = null;
        target.vToolbarImgBtnDelRight = null;
        target.rcy = null;

        // Dropping target is what makes a repeat call detectable by the check above.
        this.target = null;
    }
}
