/*
 * Collects a new shipping address, checks the fields and posts them to Customers/shippingAddress.
 * The region is picked in PcaAtv. Its returned province, city and town IDs are kept in fields and
 * later sent with the form, while their names fill the region button. On a code-0 reply the screen
 * broadcasts MyAddressAtvRefresh, returns RESULT_OK to its caller and closes.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.lx.iluxday.util.VerifyUtil;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.my_address_add_mod_atv , title = "新增地址")
public class AddressAddAtv extends BaseAty {

    /**
     * Region IDs are set only by onActivityResult from PcaAtv's extras and are posted as CityID,
     * CityZoneID and ProvinceID. They stay null until a region is picked.
     */
    String CityId;
    String TownId;
    String ProvinceId;
    int AddressAreaID;

    /**
     * Tags the PcaAtv request so onActivityResult can tell its result apart from others.
     */
    int OPT_ADDRESS_REQUEST_CODE = 10000;

    @Override
    public void operateView() {
        super.operateView();
    }

    /**
     * One handler serves the region button, the submit button and the toolbar delete icon;
     * AddressAddAtv_ViewBinding attaches the views and routes their clicks here.
     */
    @OnClick({R.id.v_btn_go_option ,R.id.v_submit, R.id.v_toolbar_img_btn_del_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.v_btn_go_option:      // 选择地址按钮
                Intent intent = new Intent(getContext(), PcaAtv.class);
                startActivityForResult(intent,OPT_ADDRESS_REQUEST_CODE);
                break;
            case R.id.v_submit:             // 保存地址

                // Checks run in order and stop at the first failure, so only one toast shows. With
                // an empty name and a bad phone, only the name message appears.
                if(TextUtils.isEmpty(vName.getText())){
                    showToast("收货人不能为空");
                    return;
                }

                if(TextUtils.isEmpty(vPhone.getText())){
                    showToast("手机号码不能为空");
                    return;
                }

                if(!VerifyUtil.isMobileNO(vPhone.getText().toString())){
                    showToast("手机号码格式不正确");
                    return;
                }

                // The region counts as chosen once the button has text, which onActivityResult
                // sets after a pick.
                if(TextUtils.isEmpty(vBtnGoOption.getText())){
                    showToast("请选择所在地区");
                    return;
                }

                if(TextUtils.isEmpty(vDetailAddress.getText())){
                    showToast("详细地址不为空");
                    return;
                }

                // Fields go out as form parameters. The EditText values are sent as their current
                // text, and the region fields are the IDs from PcaAtv, not the names shown on the
                // button.
                RequestParams params = new RequestParams();
                params.put("CustomerID",getUserData().getCustomerID());
                params.put("TrueName",vName.getText());
                params.put("Mobile",vPhone.getText());
                params.put("Address",vDetailAddress.getText());
                params.put("ProvinceID",ProvinceId);
                params.put("CityID",CityId);
                params.put("CityZoneID",TownId);
                if(vSetAddressDefault.isChecked()){
                    params.put("IsDefault",1);
                }else{
                    params.put("IsDefault",0);
                }
                if(AddressAreaID !=-1){
                        params.put("shippingAddressID",AddressAreaID);
                }

                HttpClient.post("Customers/shippingAddress", params, new StringHttpResponseHandler(getContext(),true){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        // An empty body is ignored. Code 0 means saved, and any other code shows
                        // the server's desc. A parse failure is logged, a toast is shown and the
                        // screen stays open.
                        if(!TextUtils.isEmpty(responseString)){
                            try{
                                JSONObject jo =  JSON.parseObject(responseString);
                                int code = jo.getIntValue("code");
                                if(code == 0){
                                    // The broadcast goes first. RESULT_OK is then set before
                                    // finish so the calling screen receives it when this one
                                    // closes.
                                    AddressAddAtv.this.notiy();
                                    AddressAddAtv.this.setResult(RESULT_OK);
                                    AddressAddAtv.this.finish();
                                }else{
                                    String desc = jo.getString("desc");
                                    AddressAddAtv.this.showToast(desc);
                                }
                            }catch (Exception e){
                                Log.d(getClass().getSimpleName(),Log.getStackTraceString(e));
                                AddressAddAtv.this.showToast("保存失败，请稍后重试");
                            }
                        }

                    }
                });
                break;
            // The toolbar delete icon reaches this branch, and nothing happens.
            default:

                break;
        }
    }

    /**
     * Sends a broadcast with action MyAddressAtvRefresh and no extras, so any receiver registered
     * for that action learns that an address was saved.
     */
    public void notiy(){
        Intent intent =new Intent("MyAddressAtvRefresh");
        sendBroadcast(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both checks are needed: a cancelled pick or another request leaves the IDs and the
        // button text unchanged.
        if(requestCode == OPT_ADDRESS_REQUEST_CODE && resultCode == RESULT_OK){

            // 从省份选择页跳转回来

            ProvinceId = data.getStringExtra("ProvinceId");
            CityId =data.getStringExtra("CityId");
            TownId = data.getStringExtra("TownId");


            String TownName =  data.getStringExtra("TownName");
            String ProvinceName =   data.getStringExtra("ProvinceName");
            String CityName =  data.getStringExtra("CityName");

            // Names are joined with single spaces, so province A, city B and town C show as "A B
            // C".
            vBtnGoOption.setText(ProvinceName + " "+CityName +" "+TownName) ;

        }

    }

    /**
     * Set by AddressAddAtv_ViewBinding, which also clears these fields to null on unbind.
     */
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

}
