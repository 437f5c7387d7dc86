/*
 * Shows the signed-in customer's account security screen. On create it requests the customer's
 * account info, then fills the user name and the phone-binding label from the reply, and it wires
 * the password row to open ModPwdAtv. The bind row opens PhoneBindModAtv for a result. A returned
 * result code of 1000 switches the label to bound without asking the server again.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.obj.PersonalObj;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.view.widget.Toolbar;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.atv_account_safe)
public class AccountSafeAtv extends BaseAty {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_bindphone_title)
    TextView tv_bindphone_title;
    @BindView(R.id.tv_modpwd)
    RelativeLayout tv_modpwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle("账户安全");

        // Builds a relative path from the customer ID, so ID 123 gives Customers/123/accinfo.
        String url = String.format("Customers/%s/accinfo",getUserData().getCustomerID());

        HttpClient.get(url,new StringHttpResponseHandler(getContext(),true){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // The body is parsed only when HttpClient.check accepts it; otherwise the views
                // keep their layout text.
                if (HttpClient.check(responseString,AccountSafeAtv.this.getContext())){
                    BaseRBean<PersonalObj> personalObjBaseRBean=JSON.parseObject(responseString, new TypeReference<BaseRBean<PersonalObj>>(){});
                    PersonalObj personalObj=personalObjBaseRBean.getData();
                    tv_account.setText(personalObj.getUserName());

                    // Value 1 sets the bound label and 2 the unbound one; any other value leaves
                    // the label unchanged.
                    if (personalObj.getIsValidatePhone()==1){
                        tv_bindphone_title.setText("已绑定");
                    }else if(personalObj.getIsValidatePhone()==2){
                        tv_bindphone_title.setText("未绑定");
                    }
                }
            }
        });


        tv_modpwd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ModPwdAtv.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.tv_bind_mod})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_mod:
                Intent intent = new Intent(getContext(), PhoneBindModAtv.class);
                // Request code 0 is not checked on return, because onActivityResult looks only at
                // the result code.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 1000 leaves the label as it was.
        switch (resultCode) {
            case 1000:
                // 绑定成功返回
                tv_bindphone_title.setText("已绑定");
                break;
        }
    }
}
