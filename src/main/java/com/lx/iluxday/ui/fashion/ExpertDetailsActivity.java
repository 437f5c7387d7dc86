/*
 * Shows one expert article, lets the user like it at most once a day, and shares it to four social
 * platforms. getData reads the article or an id from the intent and reports a view (code 32).
 * findView wires the views and the share panel, then requests full details (code 29), which
 * onSuccess renders into the title views and a WebView. A like is checked against a local
 * DatabaseOperator record of liked IDs and times before getLike sends code 31, and that response
 * updates the counter and stores a new record. Leaving by either back path sets result 1002 for
 * the list screen.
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
import com.lx.iluxday.db.DatabaseOperator;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.StatusObj;
import com.lx.iluxday.obj.UINews;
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

public class ExpertDetailsActivity extends BaseInteractActivity implements
		View.OnClickListener {
	private ImageView iv_back;
	private ImageView iv_share;
	private TextView tv_rightnumber;
	private TextView tv_title;
	private TextView tv_name;
	private WebSettings settings;
	private TextView tv_time;
	private TextView tv_Indatetime;
	private TextView tv_content;
	/**
	 * The article passed in the intent under skulistdetails; when it is present it takes
	 * precedence over userObj for IDs and share text.
	 */
	private UINews activityObj;
	private ImageView iv_brush;
	private WebView webView;
	/**
	 * The article returned by the details request (code 29); it is null until that response
	 * arrives.
	 */
	private UINews userObj;

	// 分享功能实现
	private Dialog shareDialog;
	private View share_view;
	private View wechatView;
	private View wechatMomentView;
	private View sinaWeiboView;
	private View qqFreindView;
	private DatabaseOperator databaseOperator;
	/**
	 * Likes made in this screen, added to the starting commend count when the like counter is
	 * redrawn.
	 */
	private int like_number=0;
	private List<String> list = new ArrayList<String>();
	/**
	 * Screen-creation time in Unix seconds, fixed for the life of the activity; every once-a-day
	 * like check compares stored times against this value.
	 */
	private long time = System.currentTimeMillis() / 1000;
	private long last_data = 0;
	/**
	 * Fallback article ID taken from the intent's id extra (0 if absent), used when no serialized
	 * article was passed.
	 */
	private int id=0;

	public ExpertDetailsActivity() {
		super(R.layout.act_expert_details, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// Result 1002 tells ExpertActivity to reload its list from page 1.
			setResult(1002);
			finish();
			break;
		case R.id.iv_brush:
			if (userObj == null) {
				break;
			}
			list = databaseOperator.queryAll();			
			// Likes are gated locally: the database holds one row per liked NewsID with the time
			// it was liked, and no row means a like is allowed.
			if (!databaseOperator.queryExistByName(userObj.getNewsID()+"")) {
				if (NetworkUtils.isNetworkConnected(this)) {
					getLike();
				} else {
					showToast("无网络链接");
				}
			} else {
				last_data = Long.parseLong(databaseOperator.queryExistByTime(String.valueOf(userObj.getNewsID()+"")));
				// 86400 seconds is one day. If the like was stored at 1000 and this screen opened
				// at 50000, the gap is 49000, so the toast is shown; at 90000 the gap is 89000, so
				// the old row is removed and a new like is sent.
				if (time - last_data >= 86400) {
					databaseOperator.deleteApp(userObj.getNewsID()+"");
					if (NetworkUtils.isNetworkConnected(this)) {
						getLike();
					} else {
						showToast("无网络链接");
					}
				} else {
					showToast("一天只能点赞一次");
				}
			}
			break;
		case R.id.iv_share:
			if (activityObj == null && userObj == null) {
				break;
			}
			// The dialog is built on the first tap and after that only toggled between shown and
			// hidden.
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
			// Share text and title come from the intent article when there is one, otherwise from
			// the fetched one; HTML tags are stripped from the body.
			sp.setText(activityObj != null ? HtmlUtil.delHTMLTag(activityObj.getContent()) : HtmlUtil.delHTMLTag(userObj.getContent()));
			sp.setTitle(activityObj != null ? activityObj.getTitle() :userObj.getTitle());
			// With no image URL, the launcher icon bitmap is attached instead.
			if(TextUtils.isEmpty(activityObj != null ? activityObj.getImgUrl() : userObj.getImgUrl())){
			sp.setImageData(BitmapUtil.readBitMap(this, R.drawable.ic_launcher));
			}else{
				sp.setImageUrl(activityObj != null ? activityObj.getImgUrl() : userObj.getImgUrl());
			}
			sp.setUrl("http://brands.example/mkt/appdownload");
			sp.setShareType(4);

			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			// Without a usable WeChat client this returns before sharing, so the share dialog
			// stays open.
			if(!wechat.isClientValid()){
				showToast("未安装微信客户端");
				return;
			}
			wechat.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					// Only the exception types that signal a missing or unsupported WeChat client
					// produce a message; other errors show nothing.
					String expName = throwable.getClass().getSimpleName();  
					if ("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName)  
							|| "WechatFavoriteNotSupportedException".equals(expName)) {  
						showToast("没有安装微信客户端");
					}
				}
				
				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
					showToast("分享成功");
				}
				
				@Override
				public void onCancel(Platform platform, int action) {
					
				}
			});
			wechat.share(sp);
			// The dialog is dismissed as soon as the share starts; the listener reports the
			// outcome later.
			hide();
			break;
		case R.id.tv_wechat_moment_share:
			Platform.ShareParams sp_moment = new Platform.ShareParams();
			sp_moment.setText(activityObj != null ? HtmlUtil.delHTMLTag(activityObj.getContent()) : HtmlUtil.delHTMLTag(userObj.getContent()));
			sp_moment.setTitle(activityObj != null ? activityObj.getTitle() :userObj.getTitle());
			if(TextUtils.isEmpty(activityObj != null ? activityObj.getImgUrl() : userObj.getImgUrl())){
			sp_moment.setImageData(BitmapUtil.readBitMap(this, R.drawable.ic_launcher));
			
			}else{
				sp_moment.setImageUrl(activityObj != null ? activityObj.getImgUrl() : userObj.getImgUrl());
			}
			sp_moment.setUrl("http://brands.example/mkt/appdownload");
			sp_moment.setShareType(4);

			Platform wechat_moment = ShareSDK.getPlatform(WechatMoments.NAME);
			// Same client check as the WeChat case, and it also leaves the dialog open on failure.
			if(!wechat_moment.isClientValid()){
				showToast("未安装微信客户端");
				return;
			}
			wechat_moment.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					String expName = throwable.getClass().getSimpleName();  
					if ("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName)  
							|| "WechatFavoriteNotSupportedException".equals(expName)) {  
						showToast("没有安装微信客户端");
					}
				}
				
				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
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
			sina_weibo.setText(activityObj != null ? HtmlUtil.delHTMLTag(activityObj.getContent()) : HtmlUtil.delHTMLTag(userObj.getContent()));
			sina_weibo.setTitle(activityObj != null ? activityObj.getTitle() :userObj.getTitle());
			if(TextUtils.isEmpty(activityObj != null ? activityObj.getImgUrl() : userObj.getImgUrl())){
			sina_weibo.setImageData(BitmapUtil.readBitMap(this, R.drawable.ic_launcher));
			}else{
				sina_weibo.setImageUrl(activityObj != null ? activityObj.getImgUrl() : userObj.getImgUrl());
			}
			sina_weibo.setUrl("http://brands.example/mkt/appdownload");
			sina_weibo.setShareType(4);

			Platform sina_webo = ShareSDK.getPlatform(SinaWeibo.NAME);
			// Unlike the WeChat cases, no client check is made; any error shows the exception's
			// simple class name.
			sina_webo.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform platform, int action, Throwable throwable) {
					 String expName = throwable.getClass().getSimpleName(); 
					 showToast(expName);
				}
				
				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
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
				qq.setText(activityObj != null ? HtmlUtil.delHTMLTag(activityObj.getContent()) : HtmlUtil.delHTMLTag(userObj.getContent()));
				qq.setTitle(activityObj != null ? activityObj.getTitle() :userObj.getTitle());
				if(TextUtils.isEmpty(activityObj != null ? activityObj.getImgUrl() : userObj.getImgUrl())){
				qq.setImageData(BitmapUtil.readBitMap(this, R.drawable.ic_launcher));
				}else{
					qq.setImageUrl(activityObj != null ? activityObj.getImgUrl() : userObj.getImgUrl());
				}
				// QQ also gets a title link, set to the same page as the main link.
				qq.setTitleUrl("http://brands.example/mkt/appdownload");
				qq.setUrl("http://brands.example/mkt/appdownload");
				qq.setShareType(4);
				Platform qq_share = ShareSDK.getPlatform(QQ.NAME);
				qq_share.setPlatformActionListener(new PlatformActionListener() {
					
					@Override
					public void onError(Platform platform, int action, Throwable throwable) {
						 String expName = throwable.getClass().getSimpleName(); 
						 showToast(expName);
					}
					
					@Override
					public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
						showToast("分享成功");
					}
					
					@Override
					public void onCancel(Platform platform, int action) {
						
					}
				});
				qq_share.share(qq);
				hide();
				break;
		default:
			break;
		}

	}

	@Override
	public void onSuccess(BaseModel res) {
		switch (res.getInfCode()) {
		case 29:
			// Code 29 is the details request sent by getExpertDetails.
			userObj = (UINews) res.getData();
			if(userObj != null){
				tv_title.setText(userObj.getTitle());
				tv_name.setText(userObj.getTitle());
				tv_Indatetime.setText(userObj.getIndatetime());
				tv_content.setText(String.valueOf(userObj.getVisitCount()));
				if (userObj.getCommend()!=0) {
					tv_rightnumber.setVisibility(View.GONE);
					tv_rightnumber.setText("" + userObj.getCommend());
				}
				// The article body is HTML rendered with no base URL; the client below makes
				// tapped links load inside this WebView rather than leaving the app.
				webView.loadDataWithBaseURL(null, userObj.getContent(),
						"text/html", "utf-8", null);
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}

					@Override
					public void onPageFinished(WebView view, String url) {

					}
				});
			}
			
			list = databaseOperator.queryAll();			
			// On load, a like record a day old or older is removed so a new like is possible; a
			// more recent one marks the like button as selected.
			if (userObj != null && databaseOperator.queryExistByName(userObj.getNewsID()+"")) {
				last_data = Long.parseLong(databaseOperator.queryExistByTime(String.valueOf(userObj.getNewsID()+"")));
				if (time - last_data >= 86400) {
					databaseOperator.deleteApp(userObj.getNewsID()+"");
				} else {
					iv_brush.setSelected(true);
				}
			}
			break;
		// Code 31 is the like request sent by getLike.
		case 31:
			Toast.makeText(this, res.getDesc(), Toast.LENGTH_LONG).show();
			StatusObj data = (StatusObj) res.getData();
			like_number ++;
			// 覆盖原有点赞数
			tv_rightnumber.setVisibility(View.VISIBLE);
			// The shown count is the article's commend plus likes made here; e.g. commend 12 and
			// one like shows 13.
			tv_rightnumber.setText(activityObj != null ? activityObj.getCommend() + like_number +""
					: userObj.getCommend() + like_number +"" );
			
			// Records the like with the screen's creation time, keyed by the intent article's
			// NewsID or else the id extra; onClick and the code-29 branch read this record to
			// enforce the one-day rule.
			databaseOperator.addApp(activityObj != null ? String.valueOf(activityObj.getNewsID()) : String.valueOf(id), time);
			iv_brush.setSelected(true);
			break;
		default:
			break;
		}
	}

	private void getExpertDetails() {
		Type t = new TypeToken<BaseModel<UINews>>() {
		}.getType();
		BaseAsyncTask<UINews> task = new BaseAsyncTask<UINews>(this, t,
				29, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		// The ID comes from the intent article if present, else from the id extra that getData
		// reads.
		datas.put("newsID", activityObj != null ? String.valueOf(activityObj.getNewsID()) : String.valueOf(id));
		task.execute(datas);
	}

	private void getLike() {
		Type t2 = new TypeToken<BaseModel<StatusObj>>() {
		}.getType();
		BaseAsyncTask<StatusObj> task2 = new BaseAsyncTask<StatusObj>(this, t2,
		31, false);
		HashMap<String, String> datas2 = new HashMap<String, String>();
		datas2.put("InfoSiteID", activityObj != null ? String.valueOf(activityObj.getNewsID()): String.valueOf(id));
		datas2.put("Type", "1");
		task2.execute(datas2);
		
		// The refresh event is posted as soon as the request starts, not when the like succeeds.
		EventBus.getDefault().post(new RefreshEvent(true));
	}

	@Override
	protected void getData() {
		// Sets the database helper and the intent article that the click and response handlers
		// depend on; if neither an article nor an id extra is present, requests use ID 0.
		databaseOperator = new DatabaseOperator(this);
		activityObj = (UINews) getIntent()
				.getSerializableExtra("skulistdetails");
		id = getIntent().getIntExtra("id", 0);
		if (NetworkUtils.isNetworkConnected(this)) {
			// Reports a view of the article; its response, code 32, has no branch in onSuccess and
			// falls to the default.
			countPlus(activityObj != null ? activityObj.getNewsID() : id);
		} else {
			showToast("无网络链接");
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "CutPasteId" })
	@Override
	protected void findView() {
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_Indatetime = (TextView) findViewById(R.id.tv_Indatetime);
		tv_content = (TextView) findViewById(R.id.tv_content);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webView);
		settings = webView.getSettings();
		// Cached pages are used when available, falling back to the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// This second layout call replaces the first, so SINGLE_COLUMN is the one that takes
		// effect.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// tv_title is re-bound here to the header title view, so later setText calls on it write
		// to that view, not the one found above.
		tv_title = (TextView) findViewById(R.id.title);
		tv_rightnumber = (TextView) findViewById(R.id.tv_rightnumber);
		tv_title.setText("达人专栏");
		if (activityObj != null && activityObj.getCommend()!=0) {
			tv_rightnumber.setVisibility(View.GONE);
			tv_rightnumber.setText("" + activityObj.getCommend());
		}
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_share.setVisibility(View.VISIBLE);
		iv_share.setOnClickListener(this);
		iv_brush = (ImageView) findViewById(R.id.iv_brush);
		iv_brush.setVisibility(View.VISIBLE);
		iv_brush.setOnClickListener(this);
		// 分享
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
		if (NetworkUtils.isNetworkConnected(this)) {
			getExpertDetails();
		} else {
			showToast("无网络链接");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		// The back key sets the same 1002 result as the back button so the list reloads; other
		// keys keep their default handling.
		case KeyEvent.KEYCODE_BACK:
			setResult(1002);
			finish();
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}

	@Override
	protected void refreshView() {
	}

	/**
	 * 帖子点击数量
	 */
	private void countPlus(int activityid) {
		Type t = new TypeToken<BaseModel<StatusObj>>() {
		}.getType();
		BaseAsyncTask<StatusObj> task = new BaseAsyncTask<StatusObj>(this, t,
				32, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("NewsID", String.valueOf(activityid));
		datas.put("Type", "1");
		task.execute(datas);
	}
	private void hide() {
		// Does nothing if the share dialog was never created.
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
	}
}
