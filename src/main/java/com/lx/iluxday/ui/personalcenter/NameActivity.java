/*
 * A form for editing a name. It prefills the field from the "name" extra, and on save returns the
 * entered text under the "data" extra with result code 5 before finishing. Cancel finishes without
 * setting a result. The clear icon empties the field. No network request is made, so onSuccess,
 * getData and refreshView do nothing.
 */
package com.lx.iluxday.ui.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.obj.BaseModel;

public class NameActivity extends BaseInteractActivity implements View.OnClickListener {
    TextView mTv_cancle, mTv_save, mTitle;
    EditText mEt_name;
    ImageView mIv_clear;
    /**
     * This is the result code the caller gets instead of RESULT_OK, so the caller must compare
     * against 5.
     */
    final int RESULT_NAME = 5;

    public NameActivity() {
        super(R.layout.name_activity, false);
    }

    @Override
    public void onSuccess(BaseModel res) {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void findView() {
        mTv_cancle = (TextView) findViewById(R.id.tv_cancle);
        mTv_cancle.setText("取消");
        mTv_cancle.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("姓名");
        mTv_save = (TextView) findViewById(R.id.tv_save);
        mTv_save.setText("保存");
        mTv_save.setOnClickListener(this);
        mEt_name = (EditText) findViewById(R.id.et_name_name);

        String name = getIntent().getStringExtra("name");
        mEt_name.setText(name);
        mIv_clear = (ImageView) findViewById(R.id.iv_name_clear);
        mIv_clear.setOnClickListener(this);
    }

    @Override
    protected void refreshView() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_save:
                 // The check is untrimmed, so a name of only spaces passes and is returned as it
                 // was typed.
                 if (isEmpty()) {
                     Intent intent = new Intent();
                     intent.putExtra("data", mEt_name.getText().toString());
                     setResult(RESULT_NAME, intent);
                     finish();
                 }
                break;

            case R.id.iv_name_clear:
                // The input method's pending composition is dropped first, so it is not committed
                // back into the field after the clear.
                mEt_name.clearComposingText();
                mEt_name.setText("");
                break;
        }
    }

    // Returns true when a name was entered; otherwise shows a hint and returns false
    private boolean isEmpty() {
        if (mEt_name.getText().toString().isEmpty()) {
            showToast("请输入姓名");
            return false;
        }
        return true;
    }

}
