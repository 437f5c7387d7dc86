/*
 * Shows one video entry and lets the user share it or like it. getData reads the UIVideoObj passed
 * in the intent. findView sets up the views and, when the device is online, requests the full
 * entry by videoID with code 30. onSuccess then replaces activityObj with the server copy and
 * loads its HTML into the WebView. The share dialog offers four targets, and each builds its share
 * data from activityObj. activityObj must be non-null once findView runs, because the detail
 * request reads its videoID.
 */
package com.lx.iluxday.ui.fashion;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.lx.iluxday.log.Log;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.StatusObj;
import com.lx.iluxday.obj.UIVideoObj;
import com.lx.iluxday.ui.share.RefreshEvent;
import com.lx.iluxday.util.BitmapUtil;
import com.lx.iluxday.util.HtmlUtil;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.util.resource.DialogUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.HashMap;

public class VideoDetailsActivity extends BaseInteractActivity implements
		OnClickListener {

	private WebView webView;
	private TextView tv_title;
	private ImageView iv_back;
	private ImageView iv_share;
	private ImageView iv_like;
	/**
	 * Starts as the object from the intent. It is replaced by the server copy in onSuccess (code
	 * 30) and read by every share and like action.
	 */
	private UIVideoObj activityObj;

	public VideoDetailsActivity() {
		super(R.layout.act_video_details, false);
	}

	@Override
	public void onClick(View arg0) {
		// One handler serves both the toolbar buttons and the four items in the share dialog,
		// since findView registers this activity as the listener on all of them.
		switch (arg0.getId()) {
		case R.id.iv_like:
			if (NetworkUtils.isNetworkConnected(this))
				getLike();
			else
				showToast("无网络链接");
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_share:
			// The dialog is built on the first tap only. Later taps switch it between showing and
			// hidden, reusing the same dialog and share_view.
			if (shareDialog == null) {
				shareDialog = DialogUtil.getDialog(this, share_view, true,
						Gravity.BOTTOM);
				shareDialog.show();
			} else {
				if (shareDialog.isShowing()) {
					shareDialog.hide();
				} else {
					shareDialog.show();
				}
			}
			break;
		case R.id.tv_wechat_share:
			Platform.ShareParams sp = new Platform.ShareParams();
			// Content is HTML, so its tags are stripped to give the share plain text.
			sp.setText(HtmlUtil.delHTMLTag(activityObj.getContent()));
			sp.setTitle(activityObj.getTitle());
			// Without an image URL, the launcher icon is read as a bitmap and sent as image data
			// instead.
			if(TextUtils.isEmpty(activityObj.getImageUrl())){
				sp.setImageData(BitmapUtil.readBitMap(this,R.drawable.ic_launcher));
			}else{
				sp.setImageUrl(activityObj.getImageUrl()); 
			}
			sp.setUrl("http://brands.shop.example/mkt/appdownload"); 
			sp.setShareType(Platform.SHARE_WEBPAGE);
			
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			// Only the two WeChat targets check that the client is installed first. The Sina Weibo
			// and QQ cases share without this check.
			if (!wechat.isClientValid()) {
				showToast("未安装微信客户端");
			} else {
				wechat.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						String expName = arg2.getClass().getSimpleName();
						// Errors are matched by the exception's simple class name. Any error
						// outside these three names produces no message.
						if ("WechatClientNotExistException".equals(expName) // 微信客户端不存在
								|| "WechatTimelineNotSupportedException"
										.equals(expName) // 微信朋友圈不支持
								|| "WechatFavoriteNotSupportedException"
										.equals(expName)) { // 微信收藏不支持
							showToast("没有安装微信客户端");

						}
					}

					@Override
					public void onComplete(Platform arg0, int arg1,
							HashMap<String, Object> arg2) {
						showToast("分享成功");
					}

					@Override
					public void onCancel(Platform arg0, int arg1) {
					}
				});
				wechat.share(sp);
				// The dialog is dismissed right after the share starts, before any result comes
				// back.
				hide();
			}
			break;
		case R.id.tv_wechat_moment_share:
			Platform.ShareParams sp_moment = new Platform.ShareParams();
			sp_moment.setText(HtmlUtil.delHTMLTag(activityObj.getContent()));
			sp_moment.setTitle(activityObj.getTitle());
			if(TextUtils.isEmpty(activityObj.getImageUrl())){
				sp_moment.setImageData(BitmapUtil.readBitMap(this,R.drawable.ic_launcher));
			}else{
				sp_moment.setImageUrl(activityObj.getImageUrl());
			}
			sp_moment.setUrl("http://brands.shop.example/mkt/appdownload"); 
			sp_moment.setShareType(Platform.SHARE_WEBPAGE);
			Platform wechat_moment = ShareSDK.getPlatform(WechatMoments.NAME);
			if (!wechat_moment.isClientValid()) {
				showToast("未安装微信客户端");
			} else {
				wechat_moment
						.setPlatformActionListener(new PlatformActionListener() {
							@Override
							public void onError(Platform arg0, int arg1,
									Throwable arg2) {
								String expName = arg2.getClass()
										.getSimpleName();
								if ("WechatClientNotExistException" // 微信客户端不存在
										.equals(expName)
										|| "WechatTimelineNotSupportedException" // 微信朋友圈不支持
												.equals(expName)
										|| "WechatFavoriteNotSupportedException"// 微信收藏不支持
												.equals(expName)) {
									showToast("没有安装微信客户端");

								}

							}

							@Override
							public void onComplete(Platform arg0, int arg1,
									HashMap<String, Object> arg2) {
								showToast("分享成功");
							}

							@Override
							public void onCancel(Platform arg0, int arg1) {
							}
						});
				wechat_moment.share(sp_moment);
				hide();
			}
			break;
		case R.id.tv_sina_share:
			Platform.ShareParams sina_weibo = new Platform.ShareParams();
			sina_weibo.setText(HtmlUtil.delHTMLTag(activityObj.getContent()));
			sina_weibo.setTitle(activityObj.getTitle());
			if(TextUtils.isEmpty(activityObj.getImageUrl())){
				sina_weibo.setImageData(BitmapUtil.readBitMap(this,R.drawable.ic_launcher));
			}else{
				sina_weibo.setImageUrl(activityObj.getImageUrl());
			}
			sina_weibo.setUrl("http://brands.shop.example/mkt/appdownload"); 
			sina_weibo.setShareType(Platform.SHARE_WEBPAGE);
			Platform sina_webo = ShareSDK.getPlatform(SinaWeibo.NAME);
			sina_webo.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					String expName = arg2.getClass().getSimpleName();
					// Shows the exception's simple class name as the error message.
					showToast(expName);

				}

				@Override
				public void onComplete(Platform arg0, int arg1,
						HashMap<String, Object> arg2) {
					showToast("分享成功");
				}

				@Override
				public void onCancel(Platform arg0, int arg1) {
				}
			});
			sina_webo.share(sina_weibo);
			hide();
			break;
		case R.id.tv_qq_share:
			Platform.ShareParams qq = new Platform.ShareParams();
			qq.setText(HtmlUtil.delHTMLTag(activityObj.getContent()));
			qq.setTitle(activityObj.getTitle());
			if(TextUtils.isEmpty(activityObj.getImageUrl())){
				qq.setImageData(BitmapUtil.readBitMap(this,R.drawable.ic_launcher));
			}else{
				qq.setImageUrl(activityObj.getImageUrl());
			}
			// QQ also receives a title link, which the other three targets do not set.
			qq.setTitleUrl("http://brands.shop.example/mkt/appdownload"); // 标题的超链接
			qq.setUrl("http://brands.shop.example/mkt/appdownload"); 
			qq.setShareType(Platform.SHARE_WEBPAGE);
			Platform qq_share = ShareSDK.getPlatform(QQ.NAME);
			qq_share.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					String expName = arg2.getClass().getSimpleName();
					showToast(expName);
				}

				@Override
				public void onComplete(Platform arg0, int arg1,
						HashMap<String, Object> arg2) {
					showToast("分享成功");
				}

				@Override
				public void onCancel(Platform arg0, int arg1) {
				}
			});
			qq_share.share(qq);
			hide();
			break;
		}
	}
	/**
	 * Sends a like for the current entry, using InfoSiteID from its videoID and Type "3", tagged
	 * with code 31. A RefreshEvent(true) is posted at once, before the server replies.
	 */
	private void getLike() {
		Type t = new TypeToken<BaseModel<StatusObj>>() {
		}.getType();
		BaseAsyncTask<StatusObj> task = new BaseAsyncTask<StatusObj>(this, t,
				31, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("InfoSiteID", String.valueOf(activityObj.getVideoID()));
		datas.put("Type", "3");
		task.execute(datas);
		EventBus.getDefault().post(new RefreshEvent(true));
	}
	@Override
	public void onSuccess(BaseModel res) {
		switch (res.getInfCode()) {
		case 30:
			UIVideoObj userObj = (UIVideoObj) res.getData();
			// activityObj is overwritten with the server data when that data is present. Later
			// shares and likes use this object.
			if (userObj != null) {
				activityObj = userObj;
				tv_title.setText(userObj.getTitle());
				webView.loadDataWithBaseURL(null, activityObj.getContent(), "text/html", "utf-8", null);
			}
			break;
			// Code 31 is the like response, and the server's description is shown as a toast.
			case 31:
				Toast.makeText(this,res.getDesc(),Toast.LENGTH_LONG).show();
				Toast.makeText(this,res.getDesc(),Toast.LENGTH_LONG).show();
				break;
		}
	}

	@Override
	protected void getData() {
		// Reads the entry passed under the key "data". activityObj stays null if the extra is
		// absent.
		activityObj = (UIVideoObj) getIntent().getSerializableExtra("data");
	}

	/**
	 * Requests the full entry for activityObj's videoID. onSuccess handles the reply under code
	 * 30.
	 */
	private void getVideoDetails() {
		Type t = new TypeToken<BaseModel<UIVideoObj>>() {
		}.getType();
		BaseAsyncTask<UIVideoObj> task = new BaseAsyncTask<UIVideoObj>(this, t,
				30, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("videoID", String.valueOf(activityObj.getVideoID()));
		task.execute(datas);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@Override
	protected void findView() {
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebChromeClient(new WebChromeClient());
		setWebViewSettings(webView.getSettings());
		Log.d("websize", webView.getWidth());
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		// tv_title is assigned twice, and this second lookup, by R.id.title, is the view that
		// onSuccess writes the title into.
		tv_title = (TextView) findViewById(R.id.title);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_share.setVisibility(View.VISIBLE);
		iv_share.setOnClickListener(this);
		// iv_like holds the view with id iv_brush, and that view is hidden here.
		iv_like = (ImageView) findViewById(R.id.iv_brush);
		iv_like.setOnClickListener(this);
		iv_like.setVisibility(View.GONE);
		// The share layout is inflated once and kept in share_view, and the dialog shows this same
		// view each time. Its four item views send their clicks to onClick.
		share_view = getLayoutInflater().inflate(R.layout.share_layout,
				null, false);
		wechatView = share_view.findViewById(R.id.tv_wechat_share);
		wechatMomentView = share_view.findViewById(R.id.tv_wechat_moment_share);
		sinaWeiboView = share_view.findViewById(R.id.tv_sina_share);
		qqFreindView = share_view.findViewById(R.id.tv_qq_share);
		wechatView.setOnClickListener(this);
		wechatMomentView.setOnClickListener(this);
		sinaWeiboView.setOnClickListener(this);
		qqFreindView.setOnClickListener(this);
		// Without a connection, no detail request is sent, so the WebView stays empty and
		// activityObj keeps the data from the intent.
		if (NetworkUtils.isNetworkConnected(this))
			getVideoDetails();
		else
			showToast("无网络链接");
	}

	/**
	 * Turns on JavaScript and plugins, and lets scripts open windows. Overview mode with a wide
	 * viewport zooms the page out to fit the screen width. A text zoom of 260 makes text 2.6 times
	 * its normal size, and NARROW_COLUMNS fits text blocks to the screen width.
	 */
	public void setWebViewSettings(WebSettings settings) {
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(PluginState.ON);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccess(true);

		settings.setDefaultTextEncodingName("UTF-8");

		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		
		settings.setTextZoom(260);
		settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);  

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause the WebView through reflection so video playback stops
		try {

			webView.getClass().getMethod("onPause")
					.invoke(webView, (Object[]) null);

		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		try {
			// This mirrors onPause: WebView.onResume is found and called through reflection, and
			// any failure is printed and otherwise ignored.
			webView.getClass().getMethod("onResume")
					.invoke(webView, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void refreshView() {
		// The only work refreshView does here is switching the window to a translucent pixel
		// format.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
	}

	/**
	 * Stays null until the share button is first tapped. hide() checks for null before dismissing
	 * it.
	 */
	private Dialog shareDialog;

	private View share_view;

	private View wechatView;
	private View wechatMomentView;
	private View sinaWeiboView;
	private View qqFreindView;

	/**
	 * Closes the share dialog after a share starts. The share button's toggle only hides the
	 * dialog, but this method dismisses it.
	 */
	private void hide() {
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
	}
}
