/*
 * Shows one fashion post as a header plus an HTML body in a WebView. The post arrives as either a
 * UIActivityObj or a UINews intent extra. findView reads the activityObj and news fields, so
 * getData must have set them first. The share button builds four share beans from one title, text,
 * link and image, and keeps the returned dialog so that onResume and onDestroy can close it. The
 * like path checks a DatabaseOperator record keyed by the post id against a once-per-24-hours
 * rule, calls the server, and on a success response records the like time and marks the like
 * button selected.
 */
package com.lx.iluxday.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.db.DatabaseOperator;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.UIActivityObj;
import com.lx.iluxday.obj.UINews;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.lx.iluxday.util.HtmlUtil;
import com.lx.iluxday.util.nettool.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 时尚生活
 *
 */
public class FashionDetailsActivity extends BaseInteractActivity implements View.OnClickListener {

    private List<String> list = new ArrayList<String>();// 本地数据
    private DatabaseOperator databaseOperator;// 操作
    /**
     * Seconds since the epoch, taken once when the activity object is created. Both the 24-hour
     * check and the stored like time use this value, not the time of the click.
     */
    private long time = System.currentTimeMillis() / 1000;// 现在时间
    /**
     * Time of the last like, read back from the database, in the same seconds unit as time.
     */
    private long last_data = 0;// 上次时间

    private UIActivityObj activityObj;
    private UINews news;
    

    private WebSettings settings;
    private ImageView iv_imageurl, iv_back,iv_brush,iv_like;
    private TextView tv_Indatetime, tv_content,tv_title,tv_name;
    private WebView webView;

    private Dialog shareDialog;
    private View share_view, wechatView, wechatMomentView, qqFreindView;

    public FashionDetailsActivity(){
        super(R.layout.act_fashion_details, false);
    }

    /**
     * Id of the shown post. It serves both as the local database key, converted to a string, and
     * as the InfoSiteID request parameter.
     */
    private int activityid;

    @Override
    protected void getData() {
        // FashionFragment sends the post under "activityObj" or "news".
        activityObj = (UIActivityObj) getIntent().getSerializableExtra("activityObj");
        news = (UINews) getIntent().getSerializableExtra("news");
        // activityObj takes priority: when both extras are present, the activity's id is used and
        // the news id is ignored.
        activityid = activityObj != null ? activityObj.getActivityID() : news.getNewsID();
        databaseOperator = new DatabaseOperator(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void findView() {
    	
    	tv_name = findViewById(R.id.tv_name);
    	iv_imageurl = findViewById(R.id.iv_imageurl);
    	tv_title = findViewById(R.id.tv_title);
        tv_Indatetime = findViewById(R.id.tv_Indatetime);
        tv_content = findViewById(R.id.tv_content);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        webView =  findViewById(R.id.webView);
        settings = webView.getSettings();
        // LOAD_CACHE_ELSE_NETWORK makes the WebView use cached resources, even expired ones, and
        // go to the network only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        tv_title = findViewById(R.id.title);

        // The activity branch also fills tv_name and the date. The news branch leaves those two
        // views as the layout defines them.
        if (activityObj != null){
        	tv_title.setText(activityObj.getTitle());
        	tv_name.setText(activityObj.getTitle());
            tv_Indatetime.setText(activityObj.getIndatetime());
            tv_content.setText(String.valueOf(activityObj.getCommend()));
            displayImage(iv_imageurl, activityObj.getImgUrl());
            // The post HTML is wrapped in a full page. The viewport meta fixes the width to the
            // device with zoom disabled, the img rule scales every image to full width while
            // keeping its aspect ratio, and onselectstart blocks text selection. The base URL is
            // null, so the content has no base URL.
            webView.loadDataWithBaseURL(null,
                    "<!DOCTYPE html><html><head><meta charset='utf-8' />"
                            + "<meta name='viewport' content='width=device-width, initial-scale=1,maximum-scale=1, user-scalable=no'>"
                            + "<style type='text/css'>img {" + "width: 100%;" + "height: auto;" + "}"
                            + "</style></head>"+"<body onselectstart='return false;'>"+
                            activityObj.getContent() +
                            "</body>"
                            + "</html>", "text/html", "utf-8",null);
        }else {
        	 tv_title.setText(news.getTitle());
			tv_content.setText(String.valueOf(news.getCommend()));
			displayImage(iv_imageurl, news.getImgUrl());
			webView.loadDataWithBaseURL(null,
					"<!DOCTYPE html><html><head><meta charset='utf-8' />"
							+ "<meta name='viewport' content='width=device-width, initial-scale=1,maximum-scale=1, user-scalable=no'>"
							+ "<style type='text/css'>img {" + "width: 100%;" + "height: auto;" + "}"
							+ "</style></head>"+"<body onselectstart='return false;'>"+
							news.getContent() +
							"</body>"
							+ "</html>", "text/html", "utf-8", null);
			
		}
        
        // Links tapped in the body load in this same WebView rather than leaving the app.
        // Returning true tells the WebView the navigation is already handled.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    	// Inflated once with no parent. Its three share entries send their clicks to this
    	// activity's onClick.
    	share_view = getLayoutInflater().inflate(R.layout.share_layout, null, false);
    	wechatView = share_view.findViewById(R.id.tv_wechat_share);
		wechatMomentView = share_view.findViewById(R.id.tv_wechat_moment_share);
		qqFreindView = share_view.findViewById(R.id.tv_qq_share);
		wechatView.setOnClickListener(this);
		wechatMomentView.setOnClickListener(this);
		qqFreindView.setOnClickListener(this);
    	iv_brush = findViewById(R.id.iv_brush);
    	iv_like = findViewById(R.id.iv_share);
    	iv_like.setOnClickListener(this);
    	// On this screen the share button is shown and the like button is hidden.
    	iv_like.setVisibility(View.VISIBLE);
    	iv_brush.setVisibility(View.GONE);
    }

    @Override
    protected void refreshView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
            	// Result code 1004 goes back to the caller only through this button. The hardware
            	// back key in onKeyDown finishes without setting a result.
            	setResult(1004);
                this.finish();
                break;
            case R.id.iv_share:
        		// Share link = HttpClient.mIluxdayShareFashionDetailAtv followed by the id. For a
        		// news post with id 57, "57" is appended directly.
        		String InfoUrl=HttpClient.mIluxdayShareFashionDetailAtv + (news != null ? news.getNewsID() : activityid);
				String InfoTitle=news != null ? news.getTitle() : activityObj.getTitle();
				String InfoContent = news != null ? news.getContent() : activityObj.getContent();
				// Null or empty content falls back to the fixed promotional text. Otherwise
				// HtmlUtil.delHTMLTag removes the tags, so plain text is shared.
				String InfoText = TextUtils.isEmpty(InfoContent)? "【好物铺】专营进口商品，打造精致生活。集结轻奢、母婴、家居个护、食品保健，快点进去看看~" : HtmlUtil.delHTMLTag(InfoContent);
				String InfoImage = "http://m.shop.example/web/src/images/icon_shop.png";
				// 微信
				SharesdkWebchatBean weChat = new SharesdkWebchatBean();
				weChat.setTitle(InfoTitle);
				weChat.setText(InfoText);
				weChat.setUrl(InfoUrl);
				weChat.setImageUrl(InfoImage);
				weChat.setShareType(4);
				// 微信-朋友圈
				SharesdkWebchatBean weChatMoments = new SharesdkWebchatBean();
				// This bean gets title and text joined by one space as its title, and no separate
				// text.
				weChatMoments.setTitle(InfoTitle + " " + InfoText);
				weChatMoments.setUrl(InfoUrl);
				weChatMoments.setShareType(4);
				weChatMoments.setImageUrl(InfoImage);
				// 新浪微博
				SinaBean sinaWeibo = new SinaBean();
				// The SinaBean has no title field set; its text is the title followed directly by
				// the link, with no separator.
				sinaWeibo.setText(InfoTitle + InfoUrl);
				sinaWeibo.setImageUrl(InfoImage);
				// QQ
				QqBean qqFreind = new QqBean();
				qqFreind.setTitle(InfoTitle);
				qqFreind.setText(InfoText);
				qqFreind.setTitleUrl(InfoUrl);
				qqFreind.setImageUrl(InfoImage);
				// The returned Dialog is stored so it can be dismissed when the activity resumes
				// or is destroyed.
				shareDialog = S.shareThird(getContext(), weChat,
						weChatMoments, sinaWeibo, qqFreind);
            	
                break;
            case R.id.iv_brush:
            	// 获取本地点赞活动
                list = databaseOperator.queryAll();
                // No stored record for this id means the post has not been liked, so the like is
                // sent at once if a network connection exists.
                if (!databaseOperator.queryExistByName(activityid + "")){
                    if (NetworkUtils.isNetworkConnected(this)){
                        getLike();
                    }else {
                        showToast("无网络链接");
                    }
                }else {
                    // 获取本地的最后一次活动时间
                    last_data = Long.parseLong(databaseOperator.queryExistByTime(String.valueOf(activityid + "")));
                    // 如果时间大于24小时，重新点赞
                    if (time - last_data < 24 * 60 * 60){
                        showToast("一天只能点赞一次");
                    } else {
                        // The old record is removed before the request, so a successful like
                        // stores a fresh record through addApp.
                        databaseOperator.deleteApp(activityid + "");
                        if (NetworkUtils.isNetworkConnected(this)){
                            getLike();
                        }else {
                            showToast("无网络链接");
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel res) {
        // Info code 31 is handled the same way as a successful getLike response: toast the
        // description, store id and time, and select the like button.
        switch (res.getInfCode()){
            case 31:
                Toast.makeText(this, res.getDesc(), Toast.LENGTH_LONG).show();
                databaseOperator.addApp(activityid + "", time);
                iv_brush.setSelected(true);
                break;
            default:
                break;
        }
    }
    
    
    private void getLike() {
        RequestParams params = new RequestParams();
        params.put("InfoSiteID", (activityid + ""));
        params.put("Type","1");
        // The request sends the post id and Type "1". Only a parsed body with code 0 records the
        // like. A parse failure is caught and printed, which leaves the like unrecorded, so the
        // user can try again.
        HttpClient.get("InfoSite/Information", params, new StringHttpResponseHandler(getContext(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    BaseBean bean = S.gson().fromJson(responseString, BaseBean.class);
                    if (bean != null && bean.getCode() == 0) {
                        Toast.makeText(FashionDetailsActivity.this.getContext(), bean.getDesc(), Toast.LENGTH_LONG).show();
                        databaseOperator.addApp(activityid + "", time);
                        iv_brush.setSelected(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and consumes the event, so the superclass never sees
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onResume() {
		super.onResume();
		// Returning to this screen, for example after a share app closes, dismisses a share dialog
		// that is still open.
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a still-showing share dialog together with the activity that owns it.
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
	}
}
