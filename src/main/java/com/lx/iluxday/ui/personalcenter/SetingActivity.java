/*
 * Settings screen with a version row, a store rating row and a logout button. Tapping the version
 * row fetches the device list from System/DeviceInfoList/1/10 and picks the android entry. It then
 * either reports that the app is current or opens that entry's store URL. Logout clears the stored
 * user and temp IDs, resets the cart count and reopens the main screen. getAppVersionName supplies
 * the installed version both for the label and for the comparison.
 */
package com.lx.iluxday.ui.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.obj.UpdateVersionObj;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.util.nettool.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The toolbar title and the layout come from this annotation rather than from a constructor.
 */
@AtyFragInject(toolbarTitle = R.string.seting, viewId = R.layout.act_seting)
public class SetingActivity extends BaseAty implements View.OnClickListener {

	private RelativeLayout rl_version;
	private TextView tv_version_number;
	private TextView tv_exit;
	private UpdateVersionObj updateVersionObj;
    private ArrayList<UpdateVersionObj> updateVersionList;
    /**
     * Position of the android entry in updateVersionList; -1 means none was found.
     */
    private int index=-1;
	private RelativeLayout rl_goods_comment;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_version: //版本升级
                if(NetworkUtils.isNetworkConnected(this)){
                        Version();
                    }else{
                    showToast("网络未连接");
                }
				break;
			case R.id.rl_goods_comment: //应用市场评价
				try{
					Uri uri = Uri.parse("market://details?id=com.lx.iluxday");
					Intent intent= new Intent(Intent.ACTION_VIEW,uri);
					// The try/catch turns a missing handler for the market URI into a toast
					// instead of a crash.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}catch (Exception e){
					e.printStackTrace();
					showToast("未搜索到");
				}
				break;

			case R.id.tv_exit: //退出
				// Sets MainAtv's static selectid to 4 and tag to 1 before starting it, and resets
				// the cart badge to 0.
				setUserData(null);
				setTempID(null);
				MainAtv.selectid = 4;
				MainAtv.tag = 1;
				notiyBuyCarNum(0);
				startActivity(MainAtv.class);
				break;
			case R.id.img_btn_arrow_left:
				finish();
				break;
		}
	}

	@Override
	public void operateView() {
		super.operateView();
		rl_version = (RelativeLayout) findViewById(R.id.rl_version);
		rl_version.setOnClickListener(this);
		rl_goods_comment = (RelativeLayout) findViewById(R.id.rl_goods_comment);
		rl_goods_comment.setOnClickListener(this);
		tv_version_number = (TextView) findViewById(R.id.tv_version_number);
		tv_exit = (TextView) findViewById(R.id.tv_exit);
		tv_exit.setOnClickListener(this);
        updateVersionList = new ArrayList<>();
		tv_version_number.setText("V" + getAppVersionName(this));
	}

	private void Version() {
		HttpClient.get("System/DeviceInfoList/1/10", new StringHttpResponseHandler(getContext(), true) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);

				try {
					BaseRBean<List<UpdateVersionObj>> baseRBean = JSON.parseObject(responseString, new TypeReference<BaseRBean<List<UpdateVersionObj>>>() {});
					ArrayList<UpdateVersionObj> versionObjs = (ArrayList<UpdateVersionObj>) baseRBean.getData();

                    updateVersionList.clear();
                    // Resetting index before each scan stops a position from an earlier check from
                    // being reused.
                    index = -1;
                    updateVersionList.addAll(versionObjs);
                    updateVersionObj = new UpdateVersionObj();
                    if(updateVersionList.size()>0){
                        // The loop keeps the last entry named android when several match. If none
                        // matches, index stays -1, get(-1) throws, and the catch shows the failure
                        // toast.
                        for (int i = 0; i < updateVersionList.size() ; i++) {
                            if(updateVersionList.get(i).getDeviceName().equals("android")){
                                index = i;
                            }
                        }

                        updateVersionObj = updateVersionList.get(index);
                    }


					// Only exact string equality counts as current; any other server version,
					// older or newer, opens the store page. For example, server 1.2.0 against
					// installed 1.2 opens the store.
					if (updateVersionObj.getClientVersion().equals(getAppVersionName(getContext()))) {
						showToast("当前已是最新版本!");
					} else {
						Uri uri = Uri.parse(updateVersionObj.getAppStoreURL());
						Intent intent = new Intent(Intent.ACTION_VIEW,  uri);
						startActivity(intent);
					}
				} catch (Exception e) {
					// Parse or lookup failures are printed and the user gets a short message.
					e.printStackTrace();
					showToast("检查更新失败");
				}
			}
		});
	}

	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// An empty or missing versionName returns ""; a lookup exception is logged and also
			// yields "", so the label then reads just "V".
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}
}
