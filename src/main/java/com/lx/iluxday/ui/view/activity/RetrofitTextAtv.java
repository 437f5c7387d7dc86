/*
 * Sends one paged request through RetrofitClient when the view is set up, asking for page 1 with
 * size 10, and shows the response body as JSON in a toast.
 */
package com.lx.iluxday.ui.view.activity;

import com.alibaba.fastjson.JSON;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.reactivestreams.Subscription;

import retrofit2.Response;

@AtyFragInject(viewId = R.layout.atv_account_safe)
public class RetrofitTextAtv extends BaseAty {
    @Override
    public void operateView() {
        super.operateView();

        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", "1");
        params.put("pageSize", "10");

        // The request runs on the IO scheduler and results arrive on the main thread, where
        // showToast can update the UI. The ApiSubscriber constructor arguments are passed as
        // given.
        RetrofitClient.getRetrofitBiz().start(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<Map>>(getContext(), true, "", 1) {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void onNext(Response<Map> responseBodyResponse) {
                        super.onNext(responseBodyResponse);
                        // Serializes the parsed body map of the retrofit Response back to JSON
                        // text for display.
                        showToast(JSON.toJSONString(responseBodyResponse.body()));

                    }

                });

    }
}
