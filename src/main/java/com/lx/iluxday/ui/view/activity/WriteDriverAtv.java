/*
 * Lets the user enter the courier company and tracking number for a return sheet and report them
 * to the server. operateView pre-fills both fields from the Intent and loads the company list into
 * drs (names for the picker) and driverMap (name to PostOfficeID). Tapping the company field picks
 * a name from drs. Submit looks up the ID for the shown name and posts it with the tracking number
 * to Customers/BackfillCode. On success the chosen name and number are returned to the caller with
 * RESULT_OK.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

@AtyFragInject(toolbarTitle = R.string.write_driver_atv, viewId = R.layout.write_driver_atv)
public class WriteDriverAtv extends BaseAty {
    @BindView(R.id.v_driver_company)
    TextView vDriverCompany;
    @BindView(R.id.v_driver_no)
    EditText vDriverNo;
    @BindView(R.id.v_submit)
    Button vSubmit;
    /**
     * Company names in server order, filled by the list request and null until it succeeds.
     */
    String[] drs;
    /**
     * Raw map from CompanyName to PostOfficeID; with duplicate names the later entry's ID wins,
     * while drs keeps both names.
     */
    Map driverMap;
    String driverName;
    String driverNo;
    /**
     * Return sheet ID from the Intent, sent unchanged with the submit.
     */
    String ReSheetID;
    @Override
    public void operateView() {
        super.operateView();
        driverName = getIntent().getStringExtra("driverName");
        driverNo = getIntent().getStringExtra("driverNo");
        ReSheetID = getIntent().getStringExtra("ReSheetID");
        vDriverCompany.setText(driverName);
        // The pre-filled name is what submit will look up in driverMap unless the user picks
        // another.
        vDriverNo.setText(driverNo);
        HttpClient.post("Customers/GetPostOfficeList", new StringHttpResponseHandler(getContext(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // An empty body or a missing data array shows a server-error toast; a non-zero
                // code shows desc.
                if (TextUtils.isEmpty(responseString)) {
                    showToast("服务器异常");
                } else {
                    try {
                        JSONObject jo = JSON.parseObject(responseString);
                        int code = jo.getIntValue("code");
                        if (code == 0) {
                            JSONArray dataJo = jo.getJSONArray("data");
                            if (dataJo != null) {
                                // Both containers are rebuilt together, so drs[i] and the map keys
                                // come from the same entries; e.g. two entries give a two-element
                                // array and up to two map keys.
                                drs = new String[dataJo.size()];
                                driverMap = new HashMap();
                                for (int i = 0; i < dataJo.size(); i++) {
                                    JSONObject driverobj = dataJo.getJSONObject(i);
                                    String CompanyName = driverobj.getString("CompanyName");
                                    String PostOfficeID = driverobj.getString("PostOfficeID");
                                    driverMap.put(CompanyName, PostOfficeID);
                                    drs[i] = CompanyName;
                                }
                            } else {
                                showToast("服务器异常");
                            }
                        } else {
                            String desc = jo.getString("desc");
                            showToast(desc);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    @OnClick({R.id.v_driver_company, R.id.v_submit})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.v_driver_company:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // The picker lists whatever drs holds at the moment of the tap.
                builder.setItems(drs,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                String resonStr = drs[which];
                                ((TextView) v).setText(resonStr);
                            }
                        });
                builder.show();
                break;
            case R.id.v_submit:
                // Checks run in order: a company name, a tracking number, then a loaded map. The
                // map check reuses the choose-company message.
                if (TextUtils.isEmpty(vDriverCompany.getText())) {
                    showToast("请选择快递公司");
                    return;
                }
                if (TextUtils.isEmpty(vDriverNo.getText())) {
                    showToast("请填写快递单号");
                    return;
                }
                if (driverMap == null) {
                    showToast("请选择快递公司");
                    return;
                }
                // The lookup uses the displayed text, so a pre-filled name missing from the list
                // yields a null PostOfficeID, which goes into the JSON as is.
                Object PostOfficeID = driverMap.get(vDriverCompany.getText().toString());
                JSONObject paramJson = new JSONObject();
                paramJson.put("CustomerID", getUserData().getCustomerID());
                paramJson.put("ReSheetID", ReSheetID);
                paramJson.put("PostOfficeID", PostOfficeID);
                paramJson.put("CourierCode", vDriverNo.getText().toString());
                // Unlike the list request, this body is sent as a JSON string rather than as form
                // parameters.
                String paramStr = paramJson.toJSONString();
                HttpClient.post("Customers/BackfillCode", paramStr, new StringHttpResponseHandler(getContext(), false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        if (TextUtils.isEmpty(responseString)) {
                            showToast("服务器异常");
                        } else {
                            try {
                                JSONObject jo = JSON.parseObject(responseString);
                                int code = jo.getIntValue("code");
                                // On code 0 the result Intent carries driverName and CourierCode
                                // as shown on screen, then the screen closes; parse exceptions
                                // only print a stack trace.
                                if (code == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("driverName",vDriverCompany.getText().toString());
                                    intent.putExtra("CourierCode",vDriverNo.getText().toString());
                                    WriteDriverAtv.this.setResult(Activity.RESULT_OK,intent);
                                    WriteDriverAtv.this.finish();
                                } else {
                                    String desc = jo.getString("desc");
                                    showToast(desc);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
        }
    }

}
