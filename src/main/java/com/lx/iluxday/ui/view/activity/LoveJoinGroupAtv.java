/*
 * Screen whose toolbar title and layout are named in its annotation; operateView only runs the
 * base class setup and adds nothing.
 */
package com.lx.iluxday.ui.view.activity;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;

@AtyFragInject(
        toolbarTitle = R.string.love_join_group_atv,
        viewId = R.layout.love_join_group_atv
)
public class LoveJoinGroupAtv extends BaseAty {

    @Override
    public void operateView() {
        super.operateView();

    }

}
