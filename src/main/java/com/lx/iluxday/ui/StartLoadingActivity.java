/*
 * Splash screen that loads the image at the intent's "img_url" extra with Picasso, then opens
 * MainAtv and finishes after a 3000 ms delay.
 */
package com.lx.iluxday.ui;

import android.os.Handler;
import android.widget.ImageView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.squareup.picasso.Picasso;

@AtyFragInject(viewId = R.layout.act_start_loading)
public class StartLoadingActivity extends BaseAty {

    private ImageView iv_start_loading;
    private String img_url = "";
    long firstTime = 0;

    @Override
    public void operateView() {
        super.operateView();
        if (getIntent().getStringExtra("img_url") != null) {
            img_url = getIntent().getStringExtra("img_url");
        }
        iv_start_loading = (ImageView) findViewById(R.id.iv_start_loading);
        Picasso.with(getContext()).load(img_url).into(iv_start_loading);
        runnable = new Runnable() {
            @Override
            public void run() {
                startActivity(MainAtv.class, true);
                finish();
            }
        };
        handler = new Handler();
        // The delayed task is kept in fields so that onBackPressed can cancel it.
        handler.postDelayed(runnable, 3000);
    }

    Handler handler;
    Runnable runnable;

    @Override
    public void onBackPressed() {
        // firstTime starts at 0, so the first press always falls to the else branch and starts a
        // 2000 ms window. For example, presses at t and t+1500 ms cancel the pending switch and
        // exit, while presses at t and t+2500 ms only restart the window.
        if (System.currentTimeMillis() - firstTime < 2000) {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            super.onBackPressed();
        } else {
            firstTime = System.currentTimeMillis();
            showToast("再按一次退出应用");
        }
    }
}
