package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.utils.S;

/**
 * 扫一扫. There is no camera here: the text a QR code holds is typed or pasted into the field,
 * and "确定" handles it as the scanner's result. A coupon code (a link with CouponID, and crid)
 * goes to LoginAtv with action "scan_coupon", which binds it after login; other links open as
 * banner links do.
 */
@AtyFragInject(viewId = R.layout.capture_atv, title = "扫一扫")
public class CaptureActivity extends BaseAty {

    @BindView(R.id.v_edit)
    TextView vEdit;
    @BindView(R.id.d_right)
    View d_right;

    EditText edt_scan_text;

    @Override
    public void operateView() {
        super.operateView();
        edt_scan_text = (EditText) findViewById(R.id.edt_scan_text);
        vEdit.setVisibility(View.VISIBLE);
        vEdit.setText("确定");
        vEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleResult(edt_scan_text.getText().toString().trim());
            }
        });
    }

    void handleResult(String result) {
        if (TextUtils.isEmpty(result)) {
            showToast("请输入二维码内容");
            return;
        }
        Uri uri = Uri.parse(result);
        String CouponID = uri.isHierarchical() ? uri.getQueryParameter("CouponID") : null;
        if (!TextUtils.isEmpty(CouponID)) {
            Intent intent = new Intent(getContext(), LoginAtv.class);
            intent.putExtra("action", "scan_coupon");
            intent.putExtra("CouponID", CouponID);
            intent.putExtra("crid", uri.getQueryParameter("crid"));
            startActivity(intent);
            finish();
        } else if (result.startsWith("http")) {
            S.jumpRule(getContext(), result, "", 0);
            finish();
        } else {
            showToast("无法识别的二维码");
        }
    }
}
