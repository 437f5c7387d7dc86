/*
 * Shows the launch screen and decides where the app goes next. On the first run it flips a saved
 * flag and opens the guide after 500 ms. On later runs it fetches a start banner and then the home
 * data, and after a minimum delay it hands that data to either the category-picker screen or the
 * main screen. Tapping the banner clears isGo so the timed jump is skipped, and onResume continues
 * the navigation when the user comes back. goIntent is the single exit that chooses the
 * destination from the saved category likes.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.StartLoadingObj;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.apache.http.Header;

/**
 * 启动页
 */
@AtyFragInject(title = "", viewId = R.layout.splash_atv)
public class SplashAtv extends BaseAty {

    Handler mHandler = new Handler();
    @BindView(R.id.img)
    ImageView img;
    SharedPreferences sdf;
    @BindView(R.id.pgb)
    View pgb;

    @Override
    public void operateView() {
        // The flag is written with commit() right away, so the guide is shown only on the first
        // launch, even if the app is closed before the 500 ms jump runs.
        sdf = getSharedPreferences("iluxday", 0);
        Boolean isFirst = sdf.getBoolean("isFirst", true);
        if (isFirst) {
            //第一次使用
            SharedPreferences.Editor editor = sdf.edit();
            editor.putBoolean("isFirst", false);
            editor.commit();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashAtv.this, GuidePageAtv.class);
                    startActivity(intent);
                    finish();
                }
            }, 500);

        } else {

            System.currentTimeMillis();
            RequestParams params = new RequestParams();
            params.put("pageNumber", "1");
            params.put("pageSize", "10");

            // A dedicated client with a 5 s timeout and a device-info User-Agent is created here
            // and reused for the second request.
            final AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(5000);
            client.addHeader("User-Agent", S.getAndroidInfo());
            client.get("https://app.app-backend.example/RestHome/Start", params, new StringHttpResponseHandler(this, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    if (HttpClient.check(responseString, SplashAtv.this)) {
                        final BaseRBean<List<StartLoadingObj>> baseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<List<StartLoadingObj>>>() {
                        });
                        // If the start check fails or returns no entries, navigation happens at
                        // once. homeDate is still null at that point, so no "homeDate" extra is
                        // attached.
                        if (baseRBean != null && baseRBean.getData() != null && baseRBean.getData().size() > 0) {
                            String imgUrl = baseRBean.getData().get(0).getImageURL();
                            final String url = baseRBean.getData().get(0).getURL();
                            final String title = baseRBean.getData().get(0).getTitle();
                            pgb.setVisibility(View.VISIBLE);
                            // The bundled splash image is used both while the banner loads and if
                            // loading fails.
                            Picasso.with(getContext()).load(imgUrl).placeholder(R.mipmap.splash).error(R.mipmap.splash).into(img);
                            if (!TextUtils.isEmpty(url)) {
                                img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        S.jumpRule(getContext(), url, title, 55);
                                        isGo = false;
                                    }
                                });
                            }
                            // The minimum display time is measured from here, after the banner
                            // response, not from app start.
                            final long atime = System.currentTimeMillis();
                            client.get("https://app.app-backend.example/RestHome/HomeActivity", new StringHttpResponseHandler(getContext(), false) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String rs) {
                                    super.onSuccess(statusCode, headers, rs);
                                    homeDate = rs;
                                    long btime = System.currentTimeMillis();
                                    // Pads the wait to 1000 ms. For example, if the home data
                                    // takes 300 ms, ds is 700 and the jump runs 700 ms later; if
                                    // it takes 1200 ms, ds is -200 and is clamped to 0.
                                    long ds = 1000 - (btime - atime);
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // isGo is checked again when the timer fires, because
                                            // a banner tap during the wait hands navigation over
                                            // to onResume.
                                            if (isGo) {
                                                goIntent(homeDate);
                                            }
                                        }
                                    }, ds < 1 ? 0 : ds);
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    super.onFailure(statusCode, headers, responseString, throwable);
                                    // If the home data fails, navigation goes ahead without it,
                                    // since homeDate is set only on success.
                                    if (isGo) {
                                        goIntent(homeDate);
                                        finish();
                                    }
                                }
                            });
                        } else {
                            goIntent(homeDate);
                            finish();
                        }


                    } else {
                        goIntent(homeDate);
                        finish();
                    }


                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    goIntent(homeDate);
                    SplashAtv.this.finish();
                }
            });

        }

    }

    /**
     * An empty or missing "CataIDs" entry sends the user to pick categories first; otherwise the
     * main screen opens. In both cases the home data is attached only when it is non-empty.
     */
    void goIntent(String rq) {
        final SharedPreferences sdf = getSharedPreferences("MyCategoryLike", Context.MODE_PRIVATE);
        String cataIds = sdf.getString("CataIDs", null);
        if (TextUtils.isEmpty(cataIds)) {
            Intent intent = new Intent(getContext(), LikeCategoryOptAtv.class);
            if (!TextUtils.isEmpty(rq)) {
                intent.putExtra("homeDate", rq);
            }
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(getContext(), MainAtv.class);
            if (!TextUtils.isEmpty(rq)) {
                intent.putExtra("homeDate", rq);
            }
            startActivity(intent);
            finish();
        }
    }

    String homeDate = null;
    /**
     * Stays true until the banner is tapped; false means the user has left through the banner link
     * and navigation should wait for onResume.
     */
    boolean isGo = true;

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume isGo is still true, so nothing happens. After a banner tap,
        // returning to this screen navigates at once with whatever home data has arrived.
        if (!isGo) {
            goIntent(homeDate);
            finish();
        }
    }
}
