/*
 * Shows one fashion news article. It reads the "newsID" extra, fetches the article from
 * "InfoSite/news", and renders its title and HTML content in a WebView whose progress bar hides at
 * 100%. Only a successful response (code 0 with non-null data) registers the Hybird JavaScript
 * bridge, loads the page and wires the share button. The share button builds one share bean per
 * channel from that same response and opens the dialog returned by S.shareThird. That dialog is
 * kept in shareDialog so onResume and onDestroy can dismiss it if it is still showing.
 */
package com.lx.iluxday.ui.view.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.Hybird;
import com.lx.iluxday.ui.model.bean.b.InfoSiteNewsBean;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.lx.iluxday.util.HtmlUtil;

import org.apache.http.Header;

/**
 * 时尚详情
 */
@AtyFragInject(viewId = R.layout.fashion_detail_atv)
public class FashionDetailAtv extends BaseAty {

    /**
     * Toolbar right button. It gets the share icon at start, but it is made visible and given a
     * click listener only after the article has loaded.
     */
    @BindView(R.id.v_toolbar_img_btn_del_right)
    ImageView v_toolbar_img_btn_del_right;
    @BindView(R.id.navbar_title)
    TextView navbarTitle;
    @BindView(R.id.pgb)
    ProgressBar pgb;
    @BindView(R.id.webview)
    WebView webView;

    /**
     * title is filled from the response before the Hybird bridge is built, and the bridge receives
     * that value.
     */
    String title, url;

    @Override
    public void operateView() {
        super.operateView();
        v_toolbar_img_btn_del_right.setImageResource(R.mipmap.icon_share);
        String newsID = getIntent().getStringExtra("newsID");
        WebSettings setting = webView.getSettings();
        // JavaScript must be on for the article's scripts and for the "iluxdayjs" bridge added
        // later to be callable.
        setting.setJavaScriptEnabled(true);//设置WebView支持JavaScript
        setting.setUserAgentString("android");
        setting.setDefaultTextEncodingName("utf-8");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Once progress reaches 100 the bar is hidden, and setProgress still runs
                // afterwards, so the hidden bar ends at 100.
                if (newProgress == 100) {
                    pgb.setVisibility(View.GONE);
                }
                pgb.setProgress(newProgress);
            }
        });

        RequestParams params = new RequestParams();
        params.put("newsID", newsID);
        params.put("timeType", 1);
        HttpClient.get("InfoSite/news", params, new StringHttpResponseHandler(getContext(), true, "", StringHttpResponseHandler.DialogLoadingType.HTTP2) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, final String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Any exception while parsing or building the page is printed and swallowed. The
                // WebView then stays empty and the share button keeps no listener.
                try {
                    final InfoSiteNewsBean bean = S.gson().fromJson(responseString, InfoSiteNewsBean.class);
                    // When the code is not 0 or data is missing, nothing is shown and no message
                    // is given.
                    if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                        title = bean.getData().getTitle();
                        // The interface is registered before the page is loaded, because a WebView
                        // exposes added interfaces only to pages loaded after the call.
                        webView.addJavascriptInterface(new Hybird(FashionDetailAtv.this.getContext(), webView, title), "iluxdayjs");
                        // With the asset base URL, relative references in the content resolve
                        // against the app's bundled assets. The title goes in a left-aligned h2
                        // ahead of the raw content, and the CSS stretches every image to full
                        // width.
                        webView.loadDataWithBaseURL("file:///android_asset/",
                                "<!DOCTYPE html><html><head><meta charset='utf-8' /><meta name='viewport' content='width=device-width, initial-scale=1,maximum-scale=1, user-scalable=no'><style type='text/css'>img {width: 100%;height: auto;} @font-face {font-family: Regular;font-weight: 400;} body {color: #4A4A4A;font-family: Regular;text-align: center;}</style></head><body onselectstart='return false;'><h2 style='text-align:left'>" + bean.getData().getTitle() + "</h2>" + bean.getData().getContent() + "</body></html>",
                                "text/html", "utf-8", null);
                        webView.getSettings();
                        v_toolbar_img_btn_del_right.setVisibility(View.VISIBLE);
                        v_toolbar_img_btn_del_right.setImageResource(R.mipmap.icon_share);
                        //分享
                        v_toolbar_img_btn_del_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The share link is the prefix constant followed directly by the
                                // article's newsID, e.g. prefix + "123".
                                String url = HttpClient.mIluxdayShareFashionDetailAtv + bean.getData().getNewsID();

                                String title = bean.getData().getTitle();
                                String text;
                                // The share text is the content with its HTML tags stripped by
                                // HtmlUtil.delHTMLTag. Empty or null content falls back to a fixed
                                // promotional sentence.
                                if (!TextUtils.isEmpty(bean.getData().getContent())) {
                                    text = HtmlUtil.delHTMLTag(bean.getData().getContent());
                                } else {
                                    text = "【示例商城】专营进口商品，打造精致生活。集结轻奢、母婴、家居个护、食品保健，快点进去看看~";
                                }
                                String imageUrl = bean.getData().getImgUrl();//分享时尚缩略图

                                // There are four differently shaped beans. The first WeChat bean
                                // carries title and text separately. The second folds them into
                                // its title, joined by a space, and sets no text. The Sina bean
                                // puts the title directly followed by the URL in its text. The QQ
                                // bean uses titleUrl for the link.
                                SharesdkWebchatBean sharesdkWebchatBean = new SharesdkWebchatBean();
                                sharesdkWebchatBean.setTitle(title);
                                sharesdkWebchatBean.setText(text);
                                sharesdkWebchatBean.setUrl(url);
                                sharesdkWebchatBean.setImageUrl(imageUrl);
                                sharesdkWebchatBean.setShareType(4);
                                SharesdkWebchatBean sharesdkCommentWebchatBean = new SharesdkWebchatBean();
                                sharesdkCommentWebchatBean.setTitle(title+" "+text);
                                sharesdkCommentWebchatBean.setUrl(url);
                                sharesdkCommentWebchatBean.setShareType(4);
                                sharesdkCommentWebchatBean.setImageUrl(imageUrl);
                                SinaBean sinaBean = new SinaBean();
                                sinaBean.setText(title+url);
                                sinaBean.setImageUrl(imageUrl);
                                QqBean qqBean = new QqBean();
                                qqBean.setTitle(title);
                                qqBean.setText(text);
                                qqBean.setTitleUrl(url);
                                qqBean.setImageUrl(imageUrl);
                                // Each click replaces the stored dialog reference with the newly
                                // opened one.
                                shareDialog = S.shareThird(FashionDetailAtv.this.getContext(), sharesdkWebchatBean, sharesdkCommentWebchatBean, sinaBean, qqBean);
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    Dialog shareDialog;
    /**
     * On returning from another app, for example after sharing, a share dialog that is still open
     * is closed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Dismissing here keeps the share dialog from outliving the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

}
