/*
 * Runs the screen for adding or editing one shipping address. operateView reads the
 * "AddressAreaID" extra: -1 means a new address, and any other value switches to edit mode, which
 * fills the form from a serialized AddressBean. The region button opens PcaAtv. The chosen
 * province, city and town ids come back through onActivityResult or onNewIntent and are stored in
 * fields that the submit branch later sends. Save and delete each post to a Customers endpoint. On
 * code 0 they broadcast a refresh, set a result and finish.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.ui.model.bean.b.AddressBean;
import com.lx.iluxday.util.VerifyUtil;

import org.apache.http.Header;

/*插入或编辑收货地址*/
@AtyFragInject(title = "修改地址", viewId = R.layout.my_address_add_mod_atv)
public class MyAddressAddModAtv extends BaseAty {

    /**
     * Request code for the region picker; onActivityResult applies picker data only when it sees
     * this code together with RESULT_OK.
     */
    int OPT_ADDRESS_REQUEST_CODE = 10000;
    /**
     * Result code for a successful delete, kept apart from RESULT_OK so the caller can tell a
     * deletion from a save; it comes with an "address_id" extra.
     */
    int DEL_ADDRESS_RESULT_CODE = 20000;
    @BindView(R.id.navbar_title)
    TextView navbar_title;
    @BindView(R.id.v_toolbar_img_btn_del_right)
    ImageView v_toolbar_img_btn_del_right;
    @BindView(R.id.v_edit)
    TextView vEdit;
    @BindView(R.id.v_name)
    EditText vName;
    @BindView(R.id.v_phone)
    EditText vPhone;
    @BindView(R.id.v_btn_go_option)
    TextView vBtnGoOption;
    @BindView(R.id.v_detail_address)
    EditText vDetailAddress;
    @BindView(R.id.v_set_address_default)
    SwitchCompat vSetAddressDefault;
    @BindView(R.id.v_submit)
    Button vSubmit;

    /**
     * Region ids, stored as strings, that are posted as ProvinceID, CityID and CityZoneID. They
     * come from the bean in edit mode or from the picker, and they stay null in add mode until a
     * region is picked.
     */
    String ProvinceId;
    String CityId;
    String TownId;

    AddressBean addressBean;
    /**
     * -1 marks add mode; any other value is sent as shippingAddressID for both update and delete.
     */
    int AddressAreaID;

    /**
     * Held so that onDestroy can dismiss the delete confirmation if it is still open.
     */
    AlertDialog alertDialog;

    @Override
    public void operateView() {
        super.operateView();
        // When the extra is absent, the default of -1 selects add mode.
        AddressAreaID = getIntent().getIntExtra("AddressAreaID", -1);
        if (AddressAreaID == -1) {
            navbar_title.setText("新增地址");
        } else {
            // The delete button is made visible only in edit mode, because only an existing
            // address has an id to delete.
            v_toolbar_img_btn_del_right.setVisibility(View.VISIBLE);
            addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");

            // Concatenating with "" turns the bean values into strings, the same type the picker
            // returns, so submit can send them either way.
            ProvinceId = "" + addressBean.getProvinceID();
            CityId = "" + addressBean.getCityID();
            TownId = "" + addressBean.getCityZoneID();

            vName.setText(addressBean.getTrueName());
            vPhone.setText(addressBean.getMobile());
            vDetailAddress.setText(addressBean.getAddress());

            String address = addressBean.getProvinceName()
                    + " " + addressBean.getCityName()
                    + " " + addressBean.getCityZoneName();
            vBtnGoOption.setText(address);
            // An address that is already the default keeps the switch on and unclickable, so it
            // cannot be switched off from this screen.
            if (addressBean.getIsDefault() == 1) {
                vSetAddressDefault.setChecked(true);
                vSetAddressDefault.setClickable(false);
            } else {
                vSetAddressDefault.setChecked(false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the same extras as onActivityResult, so region data arriving as a new intent to
        // this activity updates the form in the same way.
        ProvinceId = intent.getStringExtra("ProvinceId");
        CityId = intent.getStringExtra("CityId");
        TownId = intent.getStringExtra("TownId");

        String TownName = intent.getStringExtra("TownName");
        String ProvinceName = intent.getStringExtra("ProvinceName");
        String CityName = intent.getStringExtra("CityName");

        vBtnGoOption.setText(ProvinceName + " " + CityName + " " + TownName);
    }


    @OnClick({R.id.v_btn_go_option, R.id.v_submit, R.id.v_toolbar_img_btn_del_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.v_btn_go_option:
                Intent intent = new Intent(getContext(), PcaAtv.class);
                startActivityForResult(intent, OPT_ADDRESS_REQUEST_CODE);
                break;
            case R.id.v_submit:

                // Checks run in this order, and the first one that fails shows its toast and
                // stops; the request is built only when every check passes.
                if (TextUtils.isEmpty(vName.getText())) {
                    showToast("收货人不能为空");
                } else if (TextUtils.isEmpty(vPhone.getText())) {
                    showToast("手机号码不能为空");
                } else if (!VerifyUtil.isMobileNO(vPhone.getText().toString())) {
                    showToast("手机号码格式不正确");
                } else if (TextUtils.isEmpty(vBtnGoOption.getText())) {
                    showToast("请选择所在地区");
                } else if (TextUtils.isEmpty(vDetailAddress.getText())) {
                    showToast("详细地址不为空");
                } else {
                    RequestParams params = new RequestParams();
                    params.put("CustomerID", getUserData().getCustomerID());
                    params.put("TrueName", vName.getText());
                    params.put("Mobile", vPhone.getText());
                    params.put("Address", vDetailAddress.getText());
                    params.put("ProvinceID", ProvinceId);
                    params.put("CityID", CityId);
                    params.put("CityZoneID", TownId);

                    // The switch state is sent as the integer 1 when checked and 0 when not.
                    if (vSetAddressDefault.isChecked()) {
                        params.put("IsDefault", 1);
                    } else {
                        params.put("IsDefault", 0);
                    }

                    // Only edit mode adds shippingAddressID; in add mode the request leaves it out
                    // entirely.
                    if (AddressAreaID != -1)
                        params.put("shippingAddressID", AddressAreaID);

                    HttpClient.post("Customers/shippingAddress", params, new StringHttpResponseHandler(getContext(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            // An empty body is ignored. A parse failure is only logged, so the
                            // screen stays open with no message.
                            if (!TextUtils.isEmpty(responseString)) {
                                try {
                                    JSONObject jo = JSON.parseObject(responseString);
                                    int code = jo.getIntValue("code");
                                    // On code 0 the refresh broadcast goes out before setResult
                                    // and finish; any other code shows the server's "desc" text.
                                    if (code == 0) {
                                        notiy();
                                        setResult(RESULT_OK);//通知地址管理刷新数据
                                        finish();
                                    } else {
                                        String desc = jo.getString("desc");
                                        showToast(desc);
                                    }
                                } catch (Exception e) {
                                    Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                }
                            }
                        }
                    });
                }

                break;
            case R.id.v_toolbar_img_btn_del_right:
                // The negative button has no listener, so it only closes the dialog; the delete
                // request is sent from the positive button alone.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("提示")
                        .setMessage("确定要删除?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RequestParams params = new RequestParams();
                                params.put("CustomerID", getUserData().getCustomerID());
                                params.put("shippingAddressID", AddressAreaID);

                                HttpClient.post("Customers/shippingAddressDelete", params, new StringHttpResponseHandler(getContext(), true) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);
                                        if (!TextUtils.isEmpty(responseString)) {
                                            try {
                                                JSONObject jo = JSON.parseObject(responseString);
                                                int code = jo.getIntValue("code");
                                                if (code == 0) {
                                                    notiy();
                                                    Intent resultIntent = new Intent();
                                                    // The id is put as a string (for example 57 becomes
                                                    // "57") under "address_id" for the caller.
                                                    resultIntent.putExtra("address_id", "" + AddressAreaID);
                                                    setResult(DEL_ADDRESS_RESULT_CODE, resultIntent);

                                                    finish();
                                                } else {
                                                    String desc = jo.getString("desc");
                                                    showToast(desc);
                                                }
                                            } catch (Exception e) {
                                                Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                            }
                                        }
                                    }
                                });

                            }
                        });

                // show() returns the dialog, which is kept so it can be dismissed in onDestroy.
                alertDialog = builder.show();
                break;
        }
    }

    /**
     * Sends a broadcast with the action "MyAddressAtvRefresh" so that any registered receiver can
     * reload addresses; both save and delete call it before finishing.
     */
    public void notiy() {
        Intent intent = new Intent("MyAddressAtvRefresh");
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog when the activity is destroyed keeps the dialog's window from
        // outliving its activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or any other request leaves the current region ids and label
        // unchanged.
        if (requestCode == OPT_ADDRESS_REQUEST_CODE && resultCode == RESULT_OK) {
            ProvinceId = data.getStringExtra("ProvinceId");
            CityId = data.getStringExtra("CityId");
            TownId = data.getStringExtra("TownId");

            String TownName = data.getStringExtra("TownName");
            String ProvinceName = data.getStringExtra("ProvinceName");
            String CityName = data.getStringExtra("CityName");

            vBtnGoOption.setText(ProvinceName + " " + CityName + " " + TownName);
        }

    }
}
