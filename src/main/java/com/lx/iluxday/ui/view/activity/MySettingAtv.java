/*
 * Settings screen: on setup it shows the installed version name, and one click handler routes six
 * buttons to account screens, logout, a market review page, file deletion and a server version
 * check. getAppVersionName feeds both the label and the version check, so both use the same
 * PackageManager string. The two account buttons fall back to LoginAtv when getUserData returns
 * null. Back press hands -1 to the caller before closing.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.Contants;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.DeviceInfoListBean;

import java.io.File;

import org.apache.http.Header;

@AtyFragInject(title = "设置", viewId = R.layout.my_setting_atv)
public class MySettingAtv extends BaseAty {
    @BindView(R.id.t_version_code)
    TextView tVersionCode;

    @Override
    public void operateView() {
        super.operateView();

        // The V is a fixed prefix, so version 2.3 shows as "V2.3"; if the lookup fails the label
        // is just "V".
        tVersionCode.setText("V" + getAppVersionName());
    }

    //获取Androidmanifest中versionName
    String getAppVersionName() {
        // Starts empty so that a failed lookup still returns a non-null string.
        String versionName = "";
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getContext().getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName both become the empty string, and that is what the
            // version check later compares against the server's value.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            // Any lookup failure, such as PackageManager.NameNotFoundException, is only logged;
            // the method then returns the empty default.
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;

    }

    @OnClick({R.id.b_exit, R.id.b_clear, R.id.b_version_info, R.id.b_comment, R.id.b_account_info, R.id.b_account_safe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_account_info: {
                Intent intent;
                if (getUserData() != null) {
                    intent = new Intent(getContext(), MyInfoAtv.class);
                    // Copies the extras this settings screen was started with onto the profile
                    // intent, so whatever the caller passed here also reaches MyInfoAtv.
                    intent.putExtras(getIntent());
                } else {
                    intent = new Intent(getContext(), LoginAtv.class);
                }
                startActivity(intent);

                break;
            }
            case R.id.b_account_safe: {
                Intent intent;
                if (getUserData() != null) {
                    intent = new Intent(getContext(), AccountSafeAtv.class);
                } else {
                    intent = new Intent(getContext(), LoginAtv.class);
                }
                startActivity(intent);

                break;
            }
            case R.id.b_exit: {
                // Logout clears the stored user and temp ID, then sets MainAtv's static flags and
                // resets the cart count to 0, all before startActivity, so the new values are
                // already in place when MainAtv is started with index 4.
                setUserData(null);
                setTempID(null);
                MainAtv.tag = 1;
                MainAtv.isSignInReload = 1;
                notiyBuyCarNum(0);
                notiyRefreshHomeLikeCateogory();
                Intent intent = new Intent(getContext(), MainAtv.class);
                intent.putExtra("index", 4);
                startActivity(intent);
                break;
            }
            case R.id.b_comment:
                try {
                    Uri uri = Uri.parse("market://details?id=com.lx.iluxday");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("未搜索到");
                }
                break;
            case R.id.b_clear:

                // The deletion runs as a Runnable posted to the UI thread; the success toast
                // appears only if nothing threw while deleting.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String saveImgPath = Environment.getExternalStorageDirectory().getPath() + Contants.saveImagePath;
                            deleteFilesByDirectory(getFilesDir());
                            // The external image folder is cleared only when shared storage is
                            // mounted; the internal files directory is cleared in every case.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                deleteFilesByDirectory(new File(saveImgPath));
                            }
                            showToast("清除成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case R.id.b_version_info:
                // Fetches the device info list from the server and compares the android entry's
                // version with the installed one.
                HttpClient.get("System/DeviceInfoList/1/10", new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        try {
                            DeviceInfoListBean deviceInfoListBean = S.gson().fromJson(responseString, DeviceInfoListBean.class);
                            // Goes on only for a parsed body with code 0 and a non-null data list;
                            // otherwise, or on any parse exception, the click shows nothing.
                            if (deviceInfoListBean != null && deviceInfoListBean.getCode() == 0 && deviceInfoListBean.getData() != null) {
                                for (DeviceInfoListBean.Data data : deviceInfoListBean.getData()) {
                                    // Only the first entry whose device name is exactly "android"
                                    // is used. Equal versions show the up-to-date toast and
                                    // return. Otherwise the entry's store URL is opened and break
                                    // ends the scan. Example: server 1.2.0 against installed 1.1.9
                                    // opens the URL.
                                    if ("android".equals(data.getDeviceName())) {
                                        if (data.getClientVersion().equals(getAppVersionName())) {
                                            showToast("当前已是最新版本!");
                                            return;
                                        }
                                        Uri uri = Uri.parse(data.getAppStoreURL());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Deletes only the direct children of the directory, and a subdirectory that still holds files
     * stays because File.delete removes only empty directories. A null, missing or non-directory
     * argument is ignored.
     */
    private void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // -1 equals Activity.RESULT_OK, so the caller gets a success result whenever the user
        // backs out of settings.
        setResult(-1);
        super.onBackPressed();
    }
}
