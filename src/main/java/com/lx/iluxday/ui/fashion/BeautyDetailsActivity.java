/*
 * Shows one activity item passed in as the "skulistdetails" extra: its title, its image, and its
 * HTML content in a WebView. The page also offers a share dialog for four platforms and a like
 * button. Likes are limited per activity by a local database row holding the activity ID and a
 * timestamp in seconds. A like is allowed only when no row exists or the row is at least 86400
 * seconds old. The like request returns to onSuccess under code 31, which bumps the shown count
 * and writes the new row. Leaving by the back button or the back key sets result 1001.
 */
package com.lx.iluxday.ui.fashion;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.db.DatabaseOperator;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.StatusObj;
import com.lx.iluxday.obj.UIActivityObj;
import com.lx.iluxday.ui.share.RefreshEvent;
import com.lx.iluxday.util.BitmapUtil;
import com.lx.iluxday.util.HtmlUtil;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.util.resource.DialogUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*美丽护肤详情*/
public class BeautyDetailsActivity extends BaseInteractActivity implements
		View.OnClickListener {
	private TextView tv_title, tv_name, tv_Indatetime, tv_content;
	private ImageView iv_back, iv_share, iv_brush, iv_imageurl;
	private UIActivityObj activityObj;
	private WebSettings settings;
	private WebView webView;
	private View share_view;
	private View wechatView;
	private View wechatMomentView;
	private View sinaWeiboView;
	private View qqFreindView;
	private Dialog shareDialog;
	private DatabaseOperator databaseOperator;
	/**
	 * Likes added during this screen's lifetime, added to the server's commend count for display.
	 */
	private int like_number = 0;
	private List<String> list = new ArrayList<String>();

	/**
	 * Seconds since the epoch, taken once when the activity is created. It serves both as the
	 * "now" in the 86400-second check and as the timestamp stored for a like, so both are measured
	 * from when the screen opened, not from the tap.
	 */
	private long time = System.currentTimeMillis() / 1000;
	/**
	 * Timestamp in seconds read back from the database for this activity.
	 */
	private long last_data = 0;

	public BeautyDetailsActivity() {
		super(R.layout.act_beauty_details, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			setResult(1001);
			finish();
			break;
		case R.id.iv_share:
			// The dialog is built on the first tap and reused afterwards; later taps toggle it
			// between shown and hidden.
			if (shareDialog == null) {
				shareDialog = DialogUtil.getDialog(BeautyDetailsActivity.this,
						share_view, true, Gravity.BOTTOM);
				shareDialog.show();
			} else {
				if (shareDialog.isShowing()) {
					shareDialog.hide();
				} else {
					shareDialog.show();
				}
			}
			break;
		case R.id.iv_brush:
			list = databaseOperator.queryAll();
			// No row for this activity means it was never liked, or its row was removed, so the
			// like goes straight to the server.
			if (!databaseOperator.queryExistByName(activityObj
					.getActivityID() + "")) {
				if (NetworkUtils.isNetworkConnected(this)) {
					getLike();
				} else {
					showToast("无网络链接");
					return;
				}
			} else {
				// queryExistByTime returns the stored seconds as a string; parseLong throws if it
				// is not a number.
				last_data = Long.parseLong(databaseOperator
						.queryExistByTime(String.valueOf(activityObj
								.getActivityID() + "")));

				// Example: a row written at 1000 and a screen opened at 87400 gives 86400, which
				// passes; a screen opened at 87399 gives 86399, which shows the once-a-day toast.
				if ((time - last_data) >= 86400) {

					// The old row is deleted before the request and rewritten only in onSuccess,
					// so a request that does not return code 0 leaves no row.
					databaseOperator.deleteApp(activityObj.getActivityID()
							+ "");

					if (NetworkUtils.isNetworkConnected(this)) {
						getLike();
					} else {
						showToast("无网络链接");
						return;
					}

				} else {
					showToast("一天只能点赞一次");
					return;
				}
			}

			break;
		case R.id.tv_wechat_share:
			// The share text is the HTML content with its tags stripped. The launcher icon is sent
			// as image data when the item has no image URL.
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setText(HtmlUtil.delHTMLTag(activityObj.getContent()));
			sp.setTitle(activityObj.getTitle());
			if (TextUtils.isEmpty(activityObj.getImgUrl())) {
				sp.setImageData(BitmapUtil.readBitMap(
						BeautyDetailsActivity.this, R.drawable.ic_launcher));
			} else {
				sp.setImageUrl(activityObj.getImgUrl());
			}
			sp.setUrl("http://brands.shop.example/mkt/appdownload");
			sp.setShareType(Platform.SHARE_WEBPAGE);
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			// Without an installed client the dialog stays open and nothing is sent.
			if (!wechat.isClientValid()) {
				showToast("未安装微信客户端");
				break;
			}
			wechat.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					// Errors are matched by exception class simple name, so only these three
					// WeChat cases produce the toast.
					String expName = throwable.getClass().getSimpleName();
					if ("WechatClientNotExistException".equals(expName)
							|| "WechatTimelineNotSupportedException"
									.equals(expName)
							|| "WechatFavoriteNotSupportedException"
									.equals(expName)) {
						showToast("没有安装微信客户端");
					}
				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> result) {
					showToast("分享成功");
				}

				@Override
				public void onCancel(Platform platform, int action) {

				}
			});
			// The share runs asynchronously and reports through the listener; the dialog is
			// dismissed right away, without waiting for the outcome.
			wechat.share(sp);
			hide();
			break;
		case R.id.tv_wechat_moment_share:
			Platform.ShareParams sp_moment = new Platform.ShareParams();
			sp_moment.setText(HtmlUtil.delHTMLTag(activityObj.getContent()));
			sp_moment.setTitle(activityObj.getTitle());
			if (TextUtils.isEmpty(activityObj.getImgUrl())) {
				sp_moment.setImageData(BitmapUtil.readBitMap(
						BeautyDetailsActivity.this, R.drawable.ic_launcher));
			} else {
				sp_moment.setImageUrl(activityObj.getImgUrl());
			}
			sp_moment.setUrl("http://brands.shop.example/mkt/appdownload");
			sp_moment.setShareType(Platform.SHARE_WEBPAGE);
			// Same parameters as the WeChat case, sent to the Moments platform instead.
			Platform wechat_moment = ShareSDK.getPlatform(WechatMoments.NAME);
			if (!wechat_moment.isClientValid()) {
				showToast("未安装微信客户端");
				break;
			}
			wechat_moment.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					String expName = throwable.getClass().getSimpleName();
					if ("WechatClientNotExistException".equals(expName)
							|| "WechatTimelineNotSupportedException"
									.equals(expName)
							|| "WechatFavoriteNotSupportedException"
									.equals(expName)) {
						showToast("没有安装微信客户端");
					}
				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> result) {
					showToast("分享成功");
				}

				@Override
				public void onCancel(Platform platform, int action) {

				}
			});
			wechat_moment.share(sp_moment);
			hide();
			break;

		case R.id.tv_sina_share:
			Platform.ShareParams sina_weibo = new Platform.ShareParams();
			sina_weibo.setText(HtmlUtil.delHTMLTag(activityObj.getContent()));
			sina_weibo.setTitle(activityObj.getTitle());
			if (TextUtils.isEmpty(activityObj.getImgUrl())) {
				sina_weibo.setImageData(BitmapUtil.readBitMap(
						BeautyDetailsActivity.this, R.drawable.ic_launcher));
			} else {
				sina_weibo.setImageUrl(activityObj.getImgUrl());
			}
			sina_weibo.setUrl("http://brands.shop.example/mkt/appdownload");
			sina_weibo.setShareType(Platform.SHARE_WEBPAGE);
			// This platform gets no client check, and its errors toast the exception's class name.
			Platform sina_webo = ShareSDK.getPlatform(SinaWeibo.NAME);
			sina_webo.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					String expName = throwable.getClass().getSimpleName();
					showToast(expName);
				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> result) {
					showToast("分享成功");
				}

				@Override
				public void onCancel(Platform platform, int action) {

				}
			});
			sina_webo.share(sina_weibo);
			hide();
			break;
		case R.id.tv_qq_share:
			Platform.ShareParams qq = new Platform.ShareParams();
			qq.setText(HtmlUtil.delHTMLTag(activityObj.getContent()));
			qq.setTitle(activityObj.getTitle());
			if (TextUtils.isEmpty(activityObj.getImgUrl())) {
				qq.setImageData(BitmapUtil
						.readBitMap(BeautyDetailsActivity.this,
								R.drawable.ic_launcher));
			} else {
				qq.setImageUrl(activityObj.getImgUrl());
			}

			// QQ gets a title URL in addition to the page URL the other platforms receive.
			qq.setTitleUrl("http://brands.shop.example/mkt/app960/");
			qq.setUrl("http://brands.shop.example/mkt/appdownload");
			qq.setShareType(Platform.SHARE_WEBPAGE);
			Platform qq_share = ShareSDK.getPlatform(QQ.NAME);
			qq_share.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					String expName = throwable.getClass().getSimpleName();
					showToast(expName);
				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> result) {
					showToast("分享成功");
				}

				@Override
				public void onCancel(Platform platform, int action) {

				}
			});
			qq_share.share(qq);
			hide();
			break;
		}
	}

	@Override
	public void onSuccess(BaseModel res) {
		switch (res.getInfCode()) {
		case 31:
			// Only code 0 counts as a successful like; otherwise nothing changes and no row is
			// written.
			if (res.getCode() == 0) {
				showToast(res.getDesc());
				like_number = like_number + 1;
				// tv_right is not declared here and is assigned in findView. Example: commend 12
				// plus one like shows 13.
				tv_right.setText((activityObj.getCommend() + like_number)
						+ "");
				// This row is what the next tap and refreshView check against the 86400-second
				// window.
				databaseOperator.addApp(activityObj.getActivityID() + "",
						time);
				iv_brush.setSelected(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void getData() {
		// findView and refreshView dereference activityObj, so this extra must be present before
		// either runs.
		activityObj = (UIActivityObj) getIntent().getSerializableExtra(
				"skulistdetails");
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void findView() {
		databaseOperator = new DatabaseOperator(this);
		// Inflated without a parent, because the dialog from DialogUtil hosts it rather than this
		// activity's layout.
		share_view = getLayoutInflater().inflate(R.layout.share_layout, null,
				false);
		wechatView = share_view.findViewById(R.id.tv_wechat_share);
		wechatMomentView = share_view.findViewById(R.id.tv_wechat_moment_share);
		sinaWeiboView = share_view.findViewById(R.id.tv_sina_share);
		qqFreindView = share_view.findViewById(R.id.tv_qq_share);
		wechatView.setOnClickListener(this);
		wechatMomentView.setOnClickListener(this);
		sinaWeiboView.setOnClickListener(this);
		qqFreindView.setOnClickListener(this);

		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_share.setVisibility(View.VISIBLE);
		iv_share.setOnClickListener(this);
		iv_brush = (ImageView) findViewById(R.id.iv_brush);
		iv_brush.setOnClickListener(this);
		iv_brush.setVisibility(View.VISIBLE);
		tv_right = (TextView) findViewById(R.id.tv_rightnumber);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_Indatetime = (TextView) findViewById(R.id.tv_Indatetime);
		tv_content = (TextView) findViewById(R.id.tv_content);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_imageurl = (ImageView) findViewById(R.id.iv_imageurl);

		iv_back.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webView);
		settings = webView.getSettings();
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);		
        settings.setSupportZoom(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText(activityObj.getTitle());
		displayImage(iv_imageurl, activityObj.getImgUrl());
		// The content is an HTML string, not a URL, so it is loaded with a null base URL.
		webView.loadDataWithBaseURL(null, activityObj.getContent(),
				"text/html", "utf-8", null);
		webView.setWebViewClient(new WebViewClient() {
			// Links tapped in the content load inside this WebView instead of leaving the app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			public void onPageFinished(WebView view, String url) {
			}

		});
		if(activityObj.getCommend()!=0){
			tv_right.setVisibility(View.GONE);
			tv_right.setText(activityObj.getCommend() + "");
		}
		

	}

	@Override
	protected void refreshView() {
		// Marks the like button selected if this activity was liked less than 86400 seconds before
		// the screen opened.
		list = databaseOperator.queryAll();
		if (databaseOperator.queryExistByName(activityObj
				.getActivityID() + "")) {
			last_data = Long.parseLong(databaseOperator
					.queryExistByTime(String.valueOf(activityObj
							.getActivityID()
							+ "")));
			if ((time - last_data) < 86400)
				iv_brush.setSelected(true);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same result as the back button, so the list screen reloads on every back-key exit.
			setResult(1001);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 对点赞活动进行点赞操作
	 */
	private void getLike() {
		Type type = new TypeToken<BaseModel<StatusObj>>() {
		}.getType();
		BaseAsyncTask<StatusObj> task = new BaseAsyncTask<StatusObj>(this,
				type, 31, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("InfoSiteID", String.valueOf(activityObj.getActivityID()));
		datas.put("Type", "2");
		task.execute(datas);
		// The event is posted as soon as the request is started, before its reply or its code is
		// known.
		EventBus.getDefault().post(new RefreshEvent(true));
	}

	/**
	 * 隐藏分享框
	 */
	private void hide() {
		// The dialog exists only after the first tap on the share icon.
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
	}
}
