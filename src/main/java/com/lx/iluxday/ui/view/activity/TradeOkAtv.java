/*
 * Order-completed screen with two exits, home to MainAtv or on to MyOrderAtv, each tagged with an
 * index extra. Back also routes to MyOrderAtv instead of simply returning.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;

@AtyFragInject(viewId = R.layout.trade_ok_atv,toolbarTitle = R.string.trade_ok_atv)
public class TradeOkAtv extends BaseAty {
    @Override
    public void operateView() {
        super.operateView();
        // Hides the toolbar's back arrow.
        findViewById(R.id.img_btn_arrow_left).setVisibility(View.GONE);

    }

    @OnClick({R.id.v_go_home,R.id.v_comment})
    public void click(View v){
        // One Intent is shared; each case sets its own target class and index.
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.v_go_home:
                intent.setClass(getContext(),MainAtv.class);
                intent.putExtra("index",0);
                startActivity(intent);
                break;
            case R.id.v_comment:
                intent.setClass(getContext(),MyOrderAtv.class);
                intent.putExtra("index",4);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The screen finishes first, then MyOrderAtv is opened with index 5.
        super.onBackPressed();
        Intent intent=new Intent(getContext(),MyOrderAtv.class);
        intent.putExtra("index",5);
        startActivity(intent);
    }
}
