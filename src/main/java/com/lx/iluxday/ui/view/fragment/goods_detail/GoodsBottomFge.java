/*
 * Builds a three-page tab area for a product screen by reading the strings "Instor", "ProductID"
 * and "CustomProspecList" from its own arguments and passing each to one child page in a fresh
 * Bundle. Each page goes into fragmentList and its tab title into titleList at the same step, so
 * index i of both lists describes the same page. The two lists then feed a BaseFragmentAdapter on
 * the bound ViewPager, and the TabLayout is tied to that pager. The tabs and viewpager fields are
 * used directly in operateView, so they must already be bound when it runs.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

@AtyFragInject(viewId = R.layout.goods_bottom_fge)
public class GoodsBottomFge extends BaseFragment {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Parallel to titleList: the page at index i gets the title at index i, so add and remove
     * entries in both lists together.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    BaseFragmentAdapter baseFragmentAdapter;

    @Override
    public void operateView() {
        super.operateView();

        // getArguments() must be non-null here; a missing key yields null, which is forwarded to
        // the child page unchanged.
        String Instor = getArguments().getString("Instor");
        String ProductID = getArguments().getString("ProductID");
        String CustomProspecList = getArguments().getString("CustomProspecList");

        GoodsBottomImgTxtFge goodsBottomImgTxtFge = new GoodsBottomImgTxtFge();
        Bundle bundle = new Bundle();
        bundle.putString("Instor", Instor);
        goodsBottomImgTxtFge.setArguments(bundle);
        fragmentList.add(goodsBottomImgTxtFge);
        titleList.add("图文详情");


        // The parameter page gets only the raw spec-list string and parses it itself.
        GoodsBottomParamFge goodsBottomParamFge = new GoodsBottomParamFge();
        Bundle bundle1 = new Bundle();
        bundle1.putString("CustomProspecList", CustomProspecList);
        goodsBottomParamFge.setArguments(bundle1);
        fragmentList.add(goodsBottomParamFge);
        titleList.add("规格参数");

        GoodsBottomEvaluationFge goodsBottomEvaluationFge = new GoodsBottomEvaluationFge();
        Bundle bundle2 = new Bundle();
        bundle2.putString("ProductID", ProductID);
        goodsBottomEvaluationFge.setArguments(bundle2);
        fragmentList.add(goodsBottomEvaluationFge);
        titleList.add("商品评价");

        // The pages are attached through this fragment's child fragment manager.
        baseFragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragmentList, titleList, getContext());
        // With exactly three pages, a limit of 3 keeps every page alive once created, so switching
        // tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(baseFragmentAdapter);
        viewpager.setCurrentItem(0, false);
        // Runs after setAdapter, so the tabs are built from the adapter just installed rather than
        // from an empty pager.
        tabs.setupWithViewPager(viewpager);
        tabs.setScrollPosition(0, 0f, false);
    }
}
