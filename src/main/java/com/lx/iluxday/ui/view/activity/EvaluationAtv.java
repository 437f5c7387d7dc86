/*
 * Shows the product reviews screen by hosting GoodsBottomEvaluationFge in fl_content. The
 * ProductID intent extra is passed on as the fragment's argument.
 */
package com.lx.iluxday.ui.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.ui.view.fragment.goods_detail.GoodsBottomEvaluationFge;

@AtyFragInject(toolbarTitle = R.string.evaluation_atv, viewId = R.layout.evaluation_atv)
public class EvaluationAtv extends BaseAty {
    GoodsBottomEvaluationFge goodsBottomEvaluationFge;

    @Override
    public void operateView() {
        super.operateView();
        String ProductID=getIntent().getStringExtra("ProductID");
        FragmentTransaction ftr=getSupportFragmentManager().beginTransaction();
        goodsBottomEvaluationFge=new GoodsBottomEvaluationFge();
        Bundle bundle=new Bundle();
        bundle.putString("ProductID",ProductID);
        goodsBottomEvaluationFge.setArguments(bundle);
        ftr.replace(R.id.fl_content,goodsBottomEvaluationFge);
        // Commits even if the activity state was already saved. In that case the fragment is not
        // restored with the saved state.
        ftr.commitAllowingStateLoss();
    }
}
