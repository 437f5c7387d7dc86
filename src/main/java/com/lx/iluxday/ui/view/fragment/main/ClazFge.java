/*
 * Hosts a two-page ViewPager with a pair of tabs above it and keeps the tab highlight in step with
 * the visible page, plus a search entry that opens SearchGoodsAtv. operateView fills fragmentList
 * and installs the adapter and page listener, so it must run after the views are bound and before
 * any tab tap moves the pager. A swipe and a tab tap end in the same colour swap: the classify tab
 * is highlighted for page 0 and the brand tab for page 1.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.ui.view.activity.SearchGoodsAtv;
import com.lx.iluxday.ui.view.fragment.ClassifyFragment2;

import java.util.ArrayList;
import java.util.List;

@AtyFragInject( viewId = R.layout.claz_fge)
public class ClazFge extends BaseFragment {

    /**
     * Each tab is a label plus an underline view. The highlighted tab gets colour c977D46 on both,
     * while the other tab gets c222222 text and a transparent underline.
     */
    @BindView(R.id.iv_brand) View  iv_brand;
    @BindView(R.id.tv_brand)   TextView tv_brand;
    @BindView(R.id.iv_classify)  View iv_classify;
    @BindView(R.id.tv_calssify)  TextView tv_calssify;
    @BindView(R.id.viewpager) ViewPager viewpager;
     /**
      * Page order is list order: index 0 is ClazFgeClzFge and index 1 is ClassifyFragment2,
      * matching the page numbers used by onPageSelected and click.
      */
     List<Fragment> fragmentList=new ArrayList<>();

    @Override
    public void operateView() {
        super.operateView();
        fragmentList.add(new ClazFgeClzFge());
        fragmentList.add(new ClassifyFragment2());
        // Pages come from fragmentList rather than being created in getItem, and the child
        // fragment manager is used because these pages are nested inside this fragment.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewpager.setAdapter(fragmentPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float offset, int offsetPixels) {
            }
            @Override public void onPageSelected(int position) {

                // Positions other than 0 and 1 leave both tabs unchanged.
                if(position==0){
                    tv_calssify.setTextColor(ContextCompat.getColor(getContext(), R.color.c977D46));
                    iv_classify.setBackgroundColor( ContextCompat.getColor(getContext(), R.color.c977D46));
                    tv_brand.setTextColor(ContextCompat.getColor(getContext(), R.color.c222222));
                    iv_brand.setBackgroundColor( ContextCompat.getColor(getContext(),  R.color.transparent));
                }else if(position==1){
                    tv_calssify.setTextColor(ContextCompat.getColor(getContext(), R.color.c222222));
                    iv_classify.setBackgroundColor( ContextCompat.getColor(getContext(),  R.color.transparent));
                    tv_brand.setTextColor(ContextCompat.getColor(getContext(), R.color.c977D46));
                    iv_brand.setBackgroundColor( ContextCompat.getColor(getContext(), R.color.c977D46));
                }
            }
            @Override public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.rl_classify,R.id.rl_brand,R.id.div_search})
    public void click(View v) {
        switch (v.getId()) {

            case R.id.div_search://搜索
                Intent intent = new Intent(getContext(), SearchGoodsAtv.class);
                startActivity(intent);
                break;

            case R.id.rl_brand://品牌
                tv_calssify.setTextColor(ContextCompat.getColor(getContext(), R.color.c222222));
                iv_classify.setBackgroundColor( ContextCompat.getColor(getContext(),  R.color.transparent));
                tv_brand.setTextColor(ContextCompat.getColor(getContext(), R.color.c977D46));
                iv_brand.setBackgroundColor( ContextCompat.getColor(getContext(), R.color.c977D46));
                // Changing the page also fires onPageSelected, which applies the same colours
                // again. The direct update here still covers a tap on the tab that is already
                // showing, when no page-change event fires.
                viewpager.setCurrentItem(1);
                break;

            case R.id.rl_classify://分类
                tv_calssify.setTextColor(ContextCompat.getColor(getContext(), R.color.c977D46));
                iv_classify.setBackgroundColor( ContextCompat.getColor(getContext(), R.color.c977D46));
                tv_brand.setTextColor(ContextCompat.getColor(getContext(), R.color.c222222));
                iv_brand.setBackgroundColor( ContextCompat.getColor(getContext(), R.color.transparent));
                viewpager.setCurrentItem(0);
                break;
        }
    }
}
