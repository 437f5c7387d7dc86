/*
 * Pager adapter that serves a fixed list of fragments to a ViewPager and matching titles to its
 * tabs. The page count comes from fragmentList alone, so titleList must hold at least as many
 * entries, in the same order.
 */
package com.lx.iluxday.necessary;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页标题供 TabLayout.setupWithViewPager 使用
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    List<BaseFragment> fragmentList;
    List<String> titleList;
    Context context;

    public BaseFragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titleList, Context context) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; FragmentPagerAdapter calls this only when a page's fragment
        // is not already in the manager.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
