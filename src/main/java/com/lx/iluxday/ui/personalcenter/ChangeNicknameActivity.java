/*
 * Lets the user edit their nickname and save it to the server, then updates the locally cached
 * customer and hands the new name back to the calling screen. operateView reads the incoming
 * extras, shows the save button in the toolbar and fills the edit box. A tap on save runs updata,
 * whose success callback stores the name and finishes the screen with a result.
 */
package com.lx.iluxday.ui.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.CustomerObj;
import com.lx.iluxday.ui.model.bean.b.BaseBean;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.change_nicknamel, title = "修改昵称")
public class ChangeNicknameActivity extends BaseAty implements View.OnClickListener {

    private ImageView iv_cancel;
    private EditText et_nicknames;

    @BindView(R.id.v_edit)
    TextView v_edit;

    String birthday = "";
    String nick = "";
    int sex;

    @Override
    public void operateView() {
        super.operateView();
        // sex falls back to 0 when the caller passes no extra, while birthday and nick become null
        // when missing.
        sex = getIntent().getIntExtra("sex", 0);
        birthday = getIntent().getStringExtra("birthday");
        nick = getIntent().getStringExtra("nick");
        v_edit.setText("保存");
        v_edit.setVisibility(View.VISIBLE);
        v_edit.setOnClickListener(this);
        et_nicknames = (EditText) findViewById(R.id.et_nicknames);
        // Concatenating with an empty string turns a missing nick into the literal text null,
        // because Java renders a null reference that way.
        et_nicknames.setText("" + nick);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(this);
    }

    private void updata() {
        RequestParams datas = new RequestParams();
        datas.put("CustomerID", getUserData().getCustomerID());
        // The field text is read once into a final local so the anonymous callback below can use
        // it.
        final String nickName = et_nicknames.getText().toString();
        datas.put("NickName", nickName);
        datas.put("Type", "1");
        HttpClient.get("Customers/Saveaccinfo", datas, new StringHttpResponseHandler(getContext(), true) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    // Any exception here, including bad JSON or a null customer from getUserData,
                    // is caught and only printed, leaving the screen open.
                    BaseBean bean = S.gson().fromJson(responseString, BaseBean.class);
                    if (bean != null) {
                        // Only code 0 counts as success; any other code leaves the cached customer
                        // unchanged and keeps the screen open.
                        if (bean.getCode() == 0) {
                            CustomerObj customerObj = getUserData();
                            // The name sent with the request is what gets stored locally and returned.
                            customerObj.setNickName(nickName);
                            setUserData(customerObj);
                            Intent intent = new Intent();
                            intent.putExtra("nick", nickName);
                            // -1 equals Activity.RESULT_OK, so the caller's onActivityResult
                            // receives the nick extra.
                            setResult(-1, intent);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                // The cancel icon only clears the text box; it neither saves nor closes the
                // screen.
                et_nicknames.setText("");
                break;
            case R.id.v_edit:
                //保存
                updata();
                break;

        }
    }
}
