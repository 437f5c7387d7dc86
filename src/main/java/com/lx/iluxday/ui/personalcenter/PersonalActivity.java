/*
 * Shows the signed-in customer's account page. It fetches the profile as request 36 and fills in
 * the name, nickname, member level, formatted phone and avatar. Its rows open screens for changing
 * the avatar, nickname and phone. Each fetch carries only the CustomerID from getUserData, and
 * replies arrive in onSuccess keyed by interface code. The last fetched profile is kept in
 * userdata and passed on to the avatar and nickname screens. When either of those screens returns,
 * onActivityResult fetches again so the page shows the edits.
 */
package com.lx.iluxday.ui.personalcenter;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.PersonalObj;
import com.lx.iluxday.obj.UIUpload;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.RoundImageView;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PersonalActivity extends BaseInteractActivity implements View.OnClickListener{
	RoundImageView mIv_photo;//用户头像
	RelativeLayout rl_head;
	TextView mTv_name;//用户名称
	RelativeLayout rl_nickname;
	ImageView mTo_photo;//去修改头像
	
	ImageView mTo_name; //去修改名称
	ImageView mTo_interest;
	ImageView  mTo_sex;
	TextView tv_comMobile;
	private Toolbar toolbar_v7;
	private String sexs;
	ImageView iv_interest_toRight;
	TextView tv_nickname;
	TextView tv_member_level;
	RelativeLayout rl_phone_number;
	ImageView Iv_photo;
	ImageView mIv_back;
	TextView mTitle;
	/**
	 * Last profile from request 36; it is null until the first reply, which is why the avatar row
	 * guards against null.
	 */
	private PersonalObj userdata;

	public PersonalActivity() {
		super(R.layout.activity_personal, false);
	}
	@Override
	public void onSuccess(BaseModel res) {

		// Replies are told apart by the interface code given to BaseAsyncTask; getPersonInfo uses
		// 36.
		switch (res.getInfCode()) {
			case 7:
				if (res.getCode() == 0) {
					PersonalObj data = (PersonalObj) res.getData();
				}

				break;
			case 36:
				userdata = (PersonalObj) res.getData();
				mTv_name.setText(userdata.getUserName());
				tv_nickname.setText(userdata.getNickName());
				// Maps rank codes to labels; any other rank leaves the level text as the layout
				// set it.
				if (userdata.getRank().equals("3")) {//普通
					tv_member_level.setText("普通会员");
				}else if(userdata.getRank().equals("9")){//银游
					tv_member_level.setText("银卡会员");
				}else if(userdata.getRank().equals("10")){//金游
					tv_member_level.setText("金卡会员");
				}else if(userdata.getRank().equals("11")){//黑游
					tv_member_level.setText("黑卡会员");
				}
				String mobile = userdata.getComMobile();
				if (!TextUtils.isEmpty(mobile)) {
					// Formats the number in 3-4-4 groups, e.g. 13812345678 becomes 138-1234-5678.
					tv_comMobile.setText(mobile.substring(0, 3) + "-" + mobile.substring(3, 7) + "-" + mobile.substring(7, 11));
				}
				if (userdata.getHeadPic() != null) {
					displayImage(Iv_photo, userdata.getHeadPic());
				}
				break;
			case 9:
				if (res.getCode() == 0) {
				}
				break;
		}
	}

	@Override
	protected void getData() {
		// No request is sent offline; the page keeps its layout text and only a toast shows.
		if (NetworkUtils.isNetworkConnected(this)) {
			getPersonInfo();
		}else{
			showToast("无网络链接");
		}
	}

	@Override
	protected void findView() {
		toolbar_v7 =(Toolbar)findViewById(R.id.toolbar_v7);
		toolbar_v7.setOnClickListener(this);
		findViewById(R.id.img_btn_arrow_left).setOnClickListener(this);
		mTitle = (TextView)findViewById(R.id.navbar_title);
		mTitle.setText("我的账户");
	Iv_photo = (RoundImageView) findViewById(R.id.iv_phot);
	mTo_photo = (ImageView) findViewById(R.id.iv_photo_toRight);
	mTo_photo.setOnClickListener(this);
	mTv_name = (TextView) findViewById(R.id.tv_name);
	mTo_name = (ImageView) findViewById(R.id.iv_name_toRight);
	mTo_name .setOnClickListener(this);
	tv_nickname = (TextView)findViewById(R.id.tv_nickname);
	mTo_sex = (ImageView)findViewById(R.id.iv_sex_toRight);
	mTo_sex.setOnClickListener(this);
	tv_member_level = (TextView)findViewById(R.id.tv_member_level);
	tv_comMobile = (TextView)findViewById(R.id.tv_comMobile);
	mTo_interest = (ImageView)findViewById(R.id.iv_interest_toRight);
	mTo_interest.setOnClickListener(this);
	// Uses the same view id as mTo_interest, so both fields refer to one view.
	iv_interest_toRight = (ImageView)findViewById(R.id.iv_interest_toRight);
	iv_interest_toRight.setOnClickListener(this);
	rl_nickname = (RelativeLayout) findViewById(R.id.rl_nickname);
	rl_nickname.setOnClickListener(this);
	rl_head = (RelativeLayout)findViewById(R.id.rl_head);
	rl_head.setOnClickListener(this);
	rl_phone_number =(RelativeLayout)findViewById(R.id.rl_phone_number);
	rl_phone_number.setOnClickListener(this);
	}

	@Override
	protected void refreshView() {
	}

	private void getPersonInfo(){
		Type t = new TypeToken<BaseModel<PersonalObj>>(){}.getType();
		// Interface code 36 routes the reply to the matching case in onSuccess.
		BaseAsyncTask<PersonalObj> task = new BaseAsyncTask<PersonalObj>(this, t, 36);
		HashMap<String, String> datas = new HashMap<>();
		datas.put("CustomerID", getUserData().CustomerID);
		task.execute(datas);
	}

	private void uploadImage(String image) {
		Type t = new TypeToken<BaseModel<UIUpload>>() {
		}.getType();
		BaseAsyncTask<UIUpload> task = new BaseAsyncTask<UIUpload>(this, t, 9,false);
		HashMap<String, String> datas = new HashMap<>();
		HashMap<String, String> images = new HashMap<>();
		datas.put("CustomerID", getUserData().CustomerID);
		images.put("Image", image);
		task.execute(datas, images);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
			switch (v.getId()) {
				case R.id.rl_head://修改头像
					intent = new Intent();
					// Sends the current avatar URL, or null if the profile has not loaded yet.
					intent.putExtra("img_url", userdata != null ? userdata.getHeadPic() : null);
					intent.setClass(this, UpdataHeadActivity.class);
					// Request code 100001 is handled in onActivityResult, which reloads the
					// profile.
					startActivityForResult(intent, 100001);
					break;

				case R.id.rl_nickname://修改昵称
					intent = new Intent();
					intent.putExtra("userdata", userdata);
					intent.setClass(this, ChangeNicknameActivity.class);
                    // Passes the whole profile; request code 8 triggers a reload on return.
                    startActivityForResult(intent, 8);
					break;

				case R.id.rl_phone_number://修改手机
					startActivity(PhoneCheckActivity.class);
					break;
				case(R.id.img_btn_arrow_left):
					// Result code 1 tells the caller this page was left by its back arrow.
					setResult(1);
					finish();
					break;
			}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes reload the profile whatever the resultCode, so a cancelled edit also
        // triggers a fetch.
        switch (requestCode) {
            case 8:
            if (NetworkUtils.isNetworkConnected(this)) {
                getPersonInfo();
            } else {
                showToast("无网络链接");
            }
            break;
            case 100001:
	            if (NetworkUtils.isNetworkConnected(this)) {
		            getPersonInfo();
	            } else {
		            showToast("无网络链接");
	            }
	            break;
        }
    }
}
