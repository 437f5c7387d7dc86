/*
 * Runs the real-name verification screen: it either collects a name and ID card number or shows
 * the ones already on record. The IsRealName flag from the intent decides which of the two panels
 * init shows; when the flag is set, init also asks the server for the stored name and ID card.
 * Submitting validates the input locally and sends it for the logged-in customer. On success it
 * sets the flag and reruns init, so the screen switches to the verified panel and reloads the
 * stored data.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.model.bean.r.RRealAuthBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

@AtyFragInject(viewId = R.layout.real_auth_atv, title = "实名认证")
public class RealAuthAtv extends BaseAty {


    @BindView(R.id.uname)
    EditText uname;
    @BindView(R.id.idcared)
    EditText idcared;
    @BindView(R.id.div_no_auth)
    View div_no_auth;
    @BindView(R.id.div_alread)
    View div_alread;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.idcared2)
    TextView idcared2;
    /**
     * 0 means not yet verified and any other value counts as verified; the value is 0 when the
     * extra is absent.
     */
    int IsRealName;

    @Override
    public void operateView() {
        super.operateView();
        IsRealName = getIntent().getIntExtra("IsRealName", 0);
        init();
    }

    void init() {
        if (IsRealName == 0) {
            div_alread.setVisibility(View.GONE);
            div_no_auth.setVisibility(View.VISIBLE);
        } else {
            div_alread.setVisibility(View.VISIBLE);
            div_no_auth.setVisibility(View.GONE);

            // The record request runs on an IO thread and delivers on the main thread, because its
            // result is written straight into the text views.
            Map<String, String> pm = new HashMap<>();
            pm.put("CustomerID", getUserData().getCustomerID());
            RetrofitClient.getRetrofitBiz().CustomersGetRealVerify(pm)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Response<BaseRBean<RRealAuthBean>>>(getContext(), true, "", 1) {
                        @Override
                        public void onNext(Response<BaseRBean<RRealAuthBean>> responseBody) {
                            super.onNext(responseBody);
                            try {
                                // A null body leaves the fields empty. A nonzero code shows the
                                // server's description instead, and any exception while reading
                                // the data is only printed.
                                if (responseBody.body() != null) {
                                    BaseRBean<RRealAuthBean> bean = responseBody.body();
                                    if (bean.getCode() == 0) {
                                        idcared2.setText(bean.getData().getIDCard());
                                        name.setText(bean.getData().getTrueName());
                                    } else {
                                        showToast(bean.getDesc());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Checks run in order and stop at the first failure: empty name, then empty ID card, then
        // the format check.
        if (TextUtils.isEmpty(uname.getText().toString())) {
            showToast("请输入姓名");
        } else if (TextUtils.isEmpty(idcared.getText().toString())) {
            showToast("请输入身份证号");
        } else {
            try {
                // The format check runs on an uppercased copy and returns "ok" when it passes,
                // otherwise a message that is shown as it is; a ParseException from it is only
                // printed and leaves the screen unchanged.
                String rstr = S.IDCardValidate(idcared.getText().toString().toUpperCase());
                if (!"ok".equals(rstr)) {
                    showToast(rstr);
                } else {

                    // With no logged-in user, the login screen opens instead of sending, and the
                    // typed input stays in place.
                    if (getUserData() == null) {
                        Intent intent = new Intent(getContext(), LoginAtv.class);
                        startActivityWithAnim(intent);
                    } else {
                        Map<String, String> pm = new HashMap<>();
                        pm.put("CustomerID", getUserData().getCustomerID());
                        pm.put("TrueName", uname.getText().toString());
                        pm.put("IDCard", idcared.getText().toString());
                        RetrofitClient.getRetrofitBiz().CustomersRealVerify(pm)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiSubscriber<Response<BaseBean>>(getContext(), true) {
                                    @Override
                                    public void onNext(Response<BaseBean> baseBeanResponse) {
                                        super.onNext(baseBeanResponse);
                                        try {
                                            if (baseBeanResponse.body() != null) {
                                                if (baseBeanResponse.body().getCode() == 0) {
                                                    // Setting the flag before init makes init hide the
                                                    // form and fetch the stored record; result -1 equals
                                                    // Activity.RESULT_OK and tells the caller that
                                                    // verification succeeded.
                                                    IsRealName = 1;
                                                    init();
                                                    setResult(-1);
                                                } else {
                                                    showToast(baseBeanResponse.body().getDesc());
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
