package com.lx.iluxday.ui;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.ui.view.activity.WebTempletAtv;

/**
 * 服务条款, opened from the registration form. The text is the help-centre page of Type 2, the
 * one number the help-centre rows leave out.
 */
@AtyFragInject(viewId = R.layout.web_templet_atv)
public class ScanResultActivity extends WebTempletAtv {

    @Override
    public void operateView() {
        getIntent().putExtra("title", "服务条款").putExtra("type", "2");
        super.operateView();
    }
}
