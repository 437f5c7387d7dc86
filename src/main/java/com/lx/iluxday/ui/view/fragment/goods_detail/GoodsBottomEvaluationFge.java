/*
 * Hosts a product's review section: a star row, two tabs (all reviews and reviews with images)
 * each with an underline, and a content area that shows one child fragment at a time. operateView
 * creates both children once with the same ProductID and shows the all-reviews child first. The
 * click handler swaps the child and moves the selected state and the gold underline to the tapped
 * tab. The all-reviews child writes into this fragment's star container and tab labels, so those
 * fields must be bound before it runs. Page views are reported to analytics between onResume and
 * onPause.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.umeng.analytics.MobclickAgent;

@AtyFragInject(viewId = R.layout.goods_bottom_evaluation_fge)
public class GoodsBottomEvaluationFge extends BaseFragment {

    @BindView(R.id.evaluation)
    LinearLayout evaluation;//评分星星容器
    @BindView(R.id.v_all_evalua)
    TextView v_all_evalua;//全部评价
    @BindView(R.id.v_have_img_evaluat)
    TextView v_have_img_evaluat;//晒图评价
    @BindView(R.id.all_evaluat_line)
    View all_evaluat_line;//全部评价下面的line
    @BindView(R.id.v_have_img_evaluat_line)
    View v_have_img_evaluat_line;//晒图评下面的line


    GoodsBottomEvaluationAllFge goodsBottomEvaluationAllFge;//全部评价Fg
    GoodsBottomEvaluationHaveImgFge goodsBottomEvaluationHaveImgFge;//晒图评价Fg

    @Override
    public void operateView() {
        super.operateView();

        // ProductID must be in this fragment's arguments, because it is passed on to both
        // children.
        final String ProductID = getArguments().getString("ProductID");
        goodsBottomEvaluationAllFge = new GoodsBottomEvaluationAllFge();
        goodsBottomEvaluationHaveImgFge = new GoodsBottomEvaluationHaveImgFge();
        Bundle bundle = new Bundle();
        bundle.putString("ProductID", ProductID);
        goodsBottomEvaluationAllFge.setArguments(bundle);
        // Both children share one Bundle holding the same ProductID.
        goodsBottomEvaluationHaveImgFge.setArguments(bundle);
        // Selects the all-reviews tab at the start, to match the child that is added below.
        v_all_evalua.setSelected(true);
        all_evaluat_line.setBackgroundColor(getResources().getColor(R.color.tv_gold_color));
        FragmentTransaction ftr = getChildFragmentManager().beginTransaction();
        ftr.replace(R.id.fl_content, goodsBottomEvaluationAllFge);
        // commitAllowingStateLoss still commits after the state has been saved, but the change may
        // then be lost if the state is restored.
        ftr.commitAllowingStateLoss();

    }


    /**
     * The handler is bound to the two row containers, so a tap anywhere on a row switches the tab,
     * not only a tap on its label.
     */
    @OnClick({R.id.v_have_img_evaluat_r, R.id.v_all_evalua_r})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.v_all_evalua_r:
                FragmentTransaction ftr = getChildFragmentManager().beginTransaction();
                // The same child instances are swapped in every time, so each tab keeps its fields
                // between switches.
                ftr.replace(R.id.fl_content, goodsBottomEvaluationAllFge);
                ftr.commitAllowingStateLoss();
                v_all_evalua.setSelected(true);
                all_evaluat_line.setBackgroundColor(getResources().getColor(R.color.tv_gold_color));
                v_have_img_evaluat.setSelected(false);
                v_have_img_evaluat_line.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.v_have_img_evaluat_r:
                FragmentTransaction ftr2 = getChildFragmentManager().beginTransaction();
                ftr2.replace(R.id.fl_content, goodsBottomEvaluationHaveImgFge);
                ftr2.commitAllowingStateLoss();
                v_all_evalua.setSelected(false);
                all_evaluat_line.setBackgroundColor(getResources().getColor(R.color.white));
                v_have_img_evaluat.setSelected(true);
                v_have_img_evaluat_line.setBackgroundColor(getResources().getColor(R.color.tv_gold_color));
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPause, so analytics can pair the start and the end of
        // each visit.
        MobclickAgent.onPageStart("查看商品文字评价");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看商品文字评价");
    }


}
