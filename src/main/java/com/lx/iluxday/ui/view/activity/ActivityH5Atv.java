/*
 * Shows a web page in a WebView and gives it a JavaScript bridge, registered as iluxdayjs, for
 * sharing through ShareSDK, dialogs, opening native screens, claiming coupons and reading login
 * data. operateView reads the url and title extras, sets up the WebView and its clients, then
 * loads the page. onPageStarted keeps pageUrl on the current page, and goEveryAtv and
 * getAuthentication check it through HttpClient.isShopPage. File inputs store a WebView callback,
 * and the permission and activity-result handlers answer it with a Uri or null, then clear it.
 * Native code calls back into the page by loading javascript: URLs.
 */
package com.lx.iluxday.ui.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.Toast;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.obj.CustomerObj;
import com.lx.iluxday.ui.model.bean.b.QqBean;
import com.lx.iluxday.ui.model.bean.b.SharesdkWebchatBean;
import com.lx.iluxday.ui.model.bean.b.SinaBean;
import com.lx.iluxday.util.BitmapUtil;
import com.lx.iluxday.util.SpUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;

/**
 * The annotation names the layout web_templet_atv with an empty title; the visible title is set
 * later from the title extra in operateView.
 */
@AtyFragInject(title = "", viewId = R.layout.web_templet_atv)
public class ActivityH5Atv extends BaseAty {

    /**
     * Views bound by ButterKnife from the layout; operateView, the WebView clients and the bridge
     * all use them directly without null checks, except onResume which checks webView.
     */
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.pgb)
    ProgressBar pgb;

    /**
     * Error pane: onReceivedError shows it in place of the WebView, the next progress event hides
     * it again, and tapping it reloads the page.
     */
    @BindView(R.id.div_reload)
    View div_reload;

    /**
     * Toolbar share button, visible unless the isShare extra is false.
     */
    @BindView(R.id.v_toolbar_img_btn_del_right)
    ImageView v_toolbar_img_btn_del_right;

    /**
     * Toolbar container, hidden when the isHasTitle extra is false.
     */
    @BindView(R.id.l)
    View toolbar_v7;
    @BindView(R.id.navbar_title)
    TextView navbarTitle;

    /**
     * The single bridge instance, created in operateView and registered with the WebView; the
     * toolbar share button also calls its share method directly.
     */
    IluxdayJs hybird;

    /**
     * The url extra exactly as received, without the os=android parameter that is added when
     * loading; it is the link shared from the toolbar button.
     */
    String url;
    String title;
    /** The page now shown: only the shop's own pages may use the bridge's screens and token. */
    volatile String pageUrl;

    /**
     * Loading dialog shared by the share listeners, dialogClose, onResume and onDestroy; share
     * replaces it each time the sheet opens, so each of those dismisses whichever dialog the field
     * holds at that moment.
     */
    Dialog dialog;
    /**
     * Pending file-chooser answer for the older openFileChooser path, which takes a single Uri;
     * uploadMessageAboveL holds the array-style callback from onShowFileChooser. Each path hands
     * over a value or null and then sets the field back to null.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request codes for the album picker, camera and camera permission; request code 1 is used by
     * the login screens and gets no handling in onActivityResult.
     */
    private static final int REQUEST_CODE_ALBUM = 5;
    private static final int REQUEST_CODE_CAMERA = 6;
    private static final int REQUEST_CODE_PERMISSION_CAMERA =7;
    /**
     * Absolute path of the file the camera app is asked to write, set by takePhoto before
     * launching and read back in onActivityResult.
     */
    private String mCurrentPhotoPath;

    /**
     * Set by the page through the bridge; onResume reloads once when it is true and clears it
     * first.
     */
    boolean isReload;

    public class IluxdayJs {
        @JavascriptInterface
        public void share(String title, String desc, String url, String imageUrl) {
            // Bridge calls arrive off the main looper, so the method re-enters itself on the UI
            // thread with the same arguments and returns; everything below then runs on the main
            // thread. imageUrl is copied to a final local because it is reassigned below and the
            // lambda needs an effectively final value.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                final String shareImageUrl = imageUrl;
                runOnUiThread(() -> share(title, desc, url, shareImageUrl));
                return;
            }

            // Four payloads are built, one per platform: WeChat friends gets title, description
            // and link; Moments gets title and link with no text; Weibo gets a single text; QQ
            // gets title, description and the link as its title URL.
            final SharesdkWebchatBean sharesdkWebchatBean = new SharesdkWebchatBean();
            sharesdkWebchatBean.setTitle(title);
            sharesdkWebchatBean.setText(desc);
            sharesdkWebchatBean.setUrl(url);
            sharesdkWebchatBean.setShareType(Platform.SHARE_WEBPAGE);


            final SharesdkWebchatBean sharesdkWebchatCommentBean = new SharesdkWebchatBean();
            sharesdkWebchatCommentBean.setTitle(title);
            sharesdkWebchatCommentBean.setUrl(url);
            sharesdkWebchatCommentBean.setShareType(Platform.SHARE_WEBPAGE);


            final  SinaBean sinaBean = new SinaBean();
            sinaBean.setText(title + url);

            final  QqBean qqBean = new QqBean();
            qqBean.setTitle(title);
            qqBean.setText(desc);
            qqBean.setTitleUrl(url);



            // A null or empty image link is replaced by the default icon link, so every bean below
            // receives a non-empty image URL.
            if (TextUtils.isEmpty(imageUrl))
                imageUrl = "http://img1.shop.example/resource/InfoSite/DetailImage/HeadPicFile//Images/shop-nicon.png";

            sharesdkWebchatBean.setImageUrl(imageUrl);
            sharesdkWebchatCommentBean.setImageUrl(imageUrl);
            sinaBean.setImageUrl(imageUrl);
            qqBean.setImageUrl(imageUrl);

            // Inflates the share sheet and shows it as a bottom dialog; the width and gravity are
            // set through the window after show, and clearing the window background lets the
            // layout draw its own.
            View shareView = LayoutInflater.from(getContext()).inflate(R.layout.share_layout, null);
            final Dialog shareDialog = new Dialog(getContext(), R.style.MyDialogBottom);
            shareDialog.setContentView(shareView);
            shareDialog.show();
            Window window = shareDialog.getWindow();
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);

            // A new loading dialog is made on each call and stored in the shared field; it is
            // shown only when a platform share actually starts.
            dialog = S.createLoadingDialog2(getContext(), null);

            //微信好友分享
            shareView.findViewById(R.id.tv_wechat_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If WeChat is not installed a toast is shown and the method returns before
                    // hide, so the share sheet stays open for another choice.
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    if (!wechat.isClientValid()) {
                        android.widget.Toast.makeText(getContext(), "未安装微信客户端", android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The listener is set before share is called so the SDK's callbacks reach it.
                    // Success tells the page through shareSuccess using this call's url; errors
                    // show a toast only for the three named exception classes, matched by simple
                    // class name, and otherwise just close the loading dialog.
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            dialog.dismiss();
                            shareSuccess(url);
                            android.widget.Toast.makeText(getContext(), "分享成功", android.widget.Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            dialog.dismiss();
                            String expName = throwable.getClass().getSimpleName();
                            if ("WechatClientNotExistException".equals(expName)
                                    || "WechatTimelineNotSupportedException".equals(expName)
                                    || "WechatFavoriteNotSupportedException".equals(expName)) {
                                android.widget.Toast.makeText(getContext(), "未安装微信客户端", android.widget.Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            dialog.dismiss();
                        }
                    });

                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(sharesdkWebchatBean.getTitle());
                    sp.setText(sharesdkWebchatBean.getText());

                    // Image choice falls back in order: the bean's image URL, then its image data,
                    // then a bitmap of the launcher icon.
                    if (TextUtils.isEmpty(sharesdkWebchatBean.getImageUrl())) {
                        if (sharesdkWebchatBean.getImageData() != null)
                            sp.setImageData(sharesdkWebchatBean.getImageData());
                        else
                            sp.setImageData(BitmapUtil.readBitMap(getContext(), R.mipmap.ic_launcher));
                    } else {
                        sp.setImageUrl(sharesdkWebchatBean.getImageUrl());
                    }

                    sp.setUrl(sharesdkWebchatBean.getUrl());
                    sp.setShareType(sharesdkWebchatBean.getShareType());
                    // The loading dialog is shown before sharing and the sheet closed after; a
                    // listener callback or the next onResume dismisses the loading dialog.
                    dialog.show();
                    wechat.share(sp);
                    hide(shareDialog);
                }
            });
            //微信朋友圈
            shareView.findViewById(R.id.tv_wechat_moment_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Platform wechat_moment = ShareSDK.getPlatform(WechatMoments.NAME);
                    if (!wechat_moment.isClientValid()) {
                        android.widget.Toast.makeText(getContext(), "未安装微信客户端", android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }

                    wechat_moment.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            dialog.dismiss();
                            android.widget.Toast.makeText(getContext(), "分享成功", android.widget.Toast.LENGTH_SHORT).show();
                            shareSuccess(url);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            dialog.dismiss();
                            String expName = throwable.getClass().getSimpleName();
                            if ("WechatClientNotExistException".equals(expName)
                                    || "WechatTimelineNotSupportedException".equals(expName)
                                    || "WechatFavoriteNotSupportedException".equals(expName)) {
                                android.widget.Toast.makeText(getContext(), "未安装微信客户端", android.widget.Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            dialog.dismiss();
                        }
                    });

                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(sharesdkWebchatCommentBean.getShareType());//微信朋友圈的分享类型
                    // Titles over 100 characters are cut with substring(0, 99), e.g. a
                    // 150-character title becomes its first 99 characters; a title of exactly 100
                    // passes unchanged.
                    if (sharesdkWebchatCommentBean.getTitle() != null && sharesdkWebchatCommentBean.getTitle().length() > 100) {
                        sp.setTitle(sharesdkWebchatCommentBean.getTitle().substring(0, 99));//微信朋友圈的title
                    } else {
                        sp.setTitle(sharesdkWebchatCommentBean.getTitle());//微信朋友圈的title
                    }
                    sp.setUrl(sharesdkWebchatCommentBean.getUrl());//微信朋友圈的url路径
                    // The Moments bean is never given text, so this check skips setText for it.
                    if (sharesdkWebchatCommentBean.getText() != null)
                        sp.setText(sharesdkWebchatCommentBean.getText());//朋友圈的内容

                    if (TextUtils.isEmpty(sharesdkWebchatCommentBean.getImageUrl())) {
                        if (sharesdkWebchatCommentBean.getImageData() != null)
                            sp.setImageData(sharesdkWebchatCommentBean.getImageData());
                        else
                            sp.setImageData(BitmapUtil.readBitMap(getContext(), R.mipmap.ic_launcher));
                    } else {
                        sp.setImageUrl(sharesdkWebchatCommentBean.getImageUrl());
                    }

                    dialog.show();
                    wechat_moment.share(sp);
                    hide(shareDialog);
                }
            });


            //新浪分享
            shareView.findViewById(R.id.tv_sina_share).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Weibo has no installed-client check. The Handler is created inside onClick,
                    // which runs on the UI thread, so the success and error toasts, and
                    // shareSuccess, are posted to the main thread from whatever thread the SDK
                    // calls back on.
                    final Platform sina_webo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    final Handler handler = new Handler();
                    sina_webo.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            dialog.dismiss();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    android.widget.Toast.makeText(getContext(), "分享成功", android.widget.Toast.LENGTH_SHORT).show();
                                    shareSuccess(url);
                                }
                            });

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            dialog.dismiss();
                            String expName = throwable.getClass().getSimpleName();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    android.widget.Toast.makeText(getContext(), "分享失败,请稍后再试", android.widget.Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            dialog.dismiss();
                        }
                    });

                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setText(sinaBean.getText());
                    // Image choice for Weibo: the bean's image URL, then its image path, then a
                    // fixed icon URL.
                    if (TextUtils.isEmpty(sinaBean.getImageUrl())) {
                        if (sinaBean.getImagePath() != null) {
                            sp.setImagePath(sinaBean.getImagePath());
                        } else
                            sp.setImageUrl("http://m.shop.example/web/src/images/icon_shop.png");
                    } else {
                        sp.setImageUrl(sinaBean.getImageUrl());
                    }
                    dialog.show();
                    sina_webo.share(sp);
                    hide(shareDialog);
                }
            });

            //qq好友分享
            shareView.findViewById(R.id.tv_qq_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // QQ has no installed-client check, and its error toast shows the exception's
                    // simple class name rather than a message.
                    final Platform qq_share = ShareSDK.getPlatform(QQ.NAME);
                    qq_share.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            dialog.dismiss();
                            android.widget.Toast.makeText(getContext(), "分享成功", android.widget.Toast.LENGTH_SHORT).show();
                            shareSuccess(url);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            dialog.dismiss();
                            String expName = throwable.getClass().getSimpleName();
                            android.widget.Toast.makeText(getContext(), expName, android.widget.Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            dialog.dismiss();
                        }
                    });

                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(qqBean.getTitle());
                    sp.setTitleUrl(qqBean.getTitleUrl());
                    sp.setText(qqBean.getText());

                    // If the QQ bean has neither an image URL nor a path, the share goes out with
                    // no image.
                    if (TextUtils.isEmpty(qqBean.getImageUrl())) {
                        if (qqBean.getImagePath() != null)
                            sp.setImagePath(qqBean.getImagePath());
                    } else {
                        sp.setImageUrl(qqBean.getImageUrl());
                    }
                    dialog.show();
                    qq_share.share(sp);
                    hide(shareDialog);
                }
            });

        }

        /**
         * Dismisses only a dialog that is showing, so calling it on a null or closed sheet does
         * nothing.
         */
        private void hide(Dialog shareDialog) {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }

        /**
         * Sends the customer ID, or an empty string when logged out, to the page's
         * shareSuccessCallBack as a quoted string, e.g. ID 123 gives
         * javascript:shareSuccessCallBack('123'). loadUrl is posted to the UI thread because share
         * callbacks may come from another thread.
         */
        private void shareSuccess(String url) {
            final CustomerObj customerObj = getUserData();
            final String customerId = customerObj != null ? String.valueOf(customerObj.getCustomerID()) : "";
            runOnUiThread(() -> webView.loadUrl("javascript:shareSuccessCallBack('" + customerId + "')"));
        }

        /**
         * Short form: an OK button labelled with the fixed confirm text and no cancel button.
         */
        @JavascriptInterface
        public void prompt(String title, String msg) {
            prompt(title,msg,true,"确定",false,"");
        }

        /**
         * Builds the dialog on the UI thread; an empty title or message is left out. Each button
         * first calls the matching page callback, okCallBack or cancleCallBack, then dismisses; no
         * cancel listener is set, so closing with back or outside calls neither.
         */
        @JavascriptInterface
        public void prompt(final String title, final String msg,final boolean isOk, final String okBtnName,final  boolean isCancle, final String cancleBtnName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                    if (!TextUtils.isEmpty(title))
                        builder.setTitle(title);

                    if (!TextUtils.isEmpty(msg))
                        builder.setMessage(msg);

                    if (isOk)
                        builder.setPositiveButton(okBtnName, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                webView.loadUrl("javascript:okCallBack()");
                                dialog.dismiss();
                            }
                        });

                    if (isCancle)
                    builder.setNegativeButton(cancleBtnName, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            webView.loadUrl("javascript:cancleCallBack()");
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }

        /**
         * Starts a screen with the slide animation and no result code; every plain navigation
         * method below goes through here.
         */
        void go(Intent intent) {
            getContext().startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        }

        @JavascriptInterface
        public void goGoodsDetail(String ProductID, String goods_image_share_url) {
            Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
            intent.putExtra("ProductID", ProductID);
            intent.putExtra("goods_image_share_url", goods_image_share_url);
            go(intent);
        }

        @JavascriptInterface
        public void goDiscount(String BannerInfoID, String PromDiscountID) {
            Intent intent = new Intent(getContext(), DiscountAtv.class);
            intent.putExtra("BannerInfoID", BannerInfoID);
            intent.putExtra("PromDiscountID", PromDiscountID);
            go(intent);
        }

        /**
         * Opens another instance of this activity with only url and title, so isShare and
         * isHasTitle take their default of true there.
         */
        @JavascriptInterface
        public void goUrl(String url, String title) {
            Intent intent = new Intent(getContext(), ActivityH5Atv.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            go(intent);
        }

        /**
         * Uses request code 1, which onActivityResult ignores; returning from login only runs
         * onResume, which calls the page's onResume and reloads if the page asked for it.
         */
        @JavascriptInterface
        public void goLogin() {
            Intent intent = new Intent(getContext(), LoginAtv.class);
            startActivityForResult(intent, 1);
        }
        @JavascriptInterface
        public void goLoginUsePwd() {
            Intent intent = new Intent(getContext(), LoginUsePwdAtv.class);
            startActivityForResult(intent, 1);
        }

        @JavascriptInterface
        public void goLoveGroupJoin() {
            Intent intent = new Intent(getContext(), LoveJoinGroupAtv.class);
            go(intent);
        }

        @JavascriptInterface
        public void goLoveGroupJoinDetail(String GroupShoppingID) {
            Intent intent = new Intent(getContext(), LoveJoinGroupDetailAtv.class);
            intent.putExtra("GroupShoppingID", GroupShoppingID);
            go(intent);
        }

        @JavascriptInterface
        public void goDiscountWelfare() {
            Intent intent = new Intent(getContext(), DiscountWelfareAtv.class);
            go(intent);
        }

        /**
         * Page argument names are mapped to different extra keys: search_key to "keyword" and
         * county_id to "country", plus a fixed isFrom of "fromH5".
         */
        @JavascriptInterface
        public void goGoodsList(String search_key, String county_id, String cate_id, String brand) {
            Intent intent = new Intent(getContext(), GoodsListAtv.class);
            intent.putExtra("keyword", search_key);
            intent.putExtra("country", county_id);
            intent.putExtra("cate_id", cate_id);
            intent.putExtra("brand", brand);
            intent.putExtra("isFrom", "fromH5");
            go(intent);
        }

        /**
         * When logged out this opens login through go, without a result code. When logged in it
         * posts the customer ID and coupon IDs; the handler is built with this activity as
         * context.
         */
        @JavascriptInterface
        public void receiveCoupons(String CouponID) {
            BaseAty baseAty = (BaseAty) getContext();
            if (baseAty.getUserData() == null) {
                Intent intent = new Intent(getContext(), LoginAtv.class);
                go(intent);
            } else {
                RequestParams params = new RequestParams();
                if(baseAty.getUserData()!=null)
                    params.put("Customerid", baseAty.getUserData().getCustomerID());
                params.put("CouponIDs", CouponID);
                // Expected reply shapes: code 0 with data.Msg shown as the toast, or another code
                // with desc shown, falling back to a fixed failure text when desc is empty. An
                // empty response shows nothing.
                HttpClient.post("RestHome/batchBindPromotion", params, new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        if (!TextUtils.isEmpty(responseString)) {
                            try {
                                JSONObject jo = JSON.parseObject(responseString);
                                // fastjson's getIntValue gives 0 when code is absent, which takes
                                // the success branch; a missing data object then throws, and the
                                // catch shows the fallback failure toast.
                                int code = jo.getIntValue("code");
                                if (code == 0) {
                                    String msg = jo.getJSONObject("data").getString("Msg");
                                    Toast.makeText(ActivityH5Atv.this.getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
                                }else {
                                    String desc = jo.getString("desc");
                                    String msg = "领券失败";
                                    if (!TextUtils.isEmpty(desc)){
                                        msg = desc;
                                    }
                                    Toast.makeText(ActivityH5Atv.this.getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Log.d(getClass().getSimpleName(), Log.getStackTraceString(e));
                                Toast.makeText(ActivityH5Atv.this.getContext(), "领券失败", android.widget.Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

            }
        }

        /**
         * Returns synchronously to the page as a JavaScript boolean.
         */
        @JavascriptInterface
        public boolean isLogin() {
            return !(getUserData() == null);
        }

        @JavascriptInterface
        public void toast(String msg) {
            android.widget.Toast.makeText(getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
        }


        @JavascriptInterface
        public void goCouponDiscountAtv(String CouponID){
            Intent intent = new Intent(getContext(), CouponDiscountAtv.class);
            intent.putExtra("CouponID",CouponID);
            go(intent);
        }

        /**
         * All three values are passed as int extras under the same names.
         */
        @JavascriptInterface
        public void goHomeActvityFloorAtv(int ADActivityID, int HomeActivityID, int isSelect){
            Intent intent = new Intent(getContext(), HomeActvityFloorAtv.class);
            intent.putExtra("ADActivityID",ADActivityID);
            intent.putExtra("HomeActivityID",HomeActivityID);
            intent.putExtra("isSelect",isSelect);
            go(intent);
        }

        /**
         * Finishes the host activity, which is this screen.
         */
        @JavascriptInterface
        public void close(){
            ((BaseAty)getContext()).finish();
        }

        /**
         * Does nothing unless HttpClient.isShopPage accepts the current pageUrl. A name without a
         * dot is taken as a class in this package, e.g. "CartAtv" becomes
         * com.lx.iluxday.ui.view.activity.CartAtv; a dotted name is used as given. An unknown
         * class throws in Class.forName and ends in the catch's toast.
         */
        @JavascriptInterface
        public void goEveryAtv(String clzName, String paramJson) {
            if (!HttpClient.isShopPage(pageUrl)) return;
            try {
                if (TextUtils.isEmpty(clzName)) {
                    toast("jump class name can not be empty");
                } else {
                    if (!clzName.contains("."))
                        clzName = "com.lx.iluxday.ui.view.activity." + clzName;

                    Intent intent = new Intent(getContext(), Class.forName(clzName));
                    if (!TextUtils.isEmpty(paramJson)) {
                        // Top-level JSON fields are copied to extras by runtime type: an integer
                        // as int, a large integer as long, text as String, true/false as boolean,
                        // and a BigDecimal as double. Nested objects, arrays, nulls and other
                        // types are skipped. For example {"id":5,"name":"a"} gives an int id of 5
                        // and a String name.
                        JSONObject jo = JSON.parseObject(paramJson);
                        for (Map.Entry<String, Object> json : jo.entrySet()) {
                            Object value = json.getValue();
                            String name = json.getKey();
                            if (value instanceof Integer) {
                                intent.putExtra(name, (int) value);
                            } else if (value instanceof String) {
                                intent.putExtra(name, (String) value);
                            } else if (value instanceof Double) {
                                intent.putExtra(name, (double) value);
                            } else if (value instanceof Float) {
                                intent.putExtra(name, (float) value);
                            } else if (value instanceof Long) {
                                intent.putExtra(name, (long) value);
                            } else if (value instanceof Boolean) {
                                intent.putExtra(name, (boolean) value);
                            } else if (value instanceof Date) {
                                intent.putExtra(name, (Date) value);
                            } else if (value instanceof BigDecimal) {
                                intent.putExtra(name, ((BigDecimal) value).doubleValue());
                            }
                        }
                    }
                    go(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast("调用异常,请尝试下载新版");
            }
        }

        /**
         * @param code startActivityForResult的code
         */
        @JavascriptInterface
        public void goEveryAtv(String clzName, int code, String paramJson) {
            // Same checks and extra copying as the two-argument form, but the screen starts for a
            // result with the page-chosen code and without the slide animation.
            if (!HttpClient.isShopPage(pageUrl)) return;
            try {
                if (TextUtils.isEmpty(clzName)) {
                    toast("jump class name can not be empty");
                } else {
                    if (!clzName.contains("."))
                        clzName = "com.lx.iluxday.ui.view.activity." + clzName;

                    Intent intent = new Intent(getContext(), Class.forName(clzName));
                    if (!TextUtils.isEmpty(paramJson)) {
                        JSONObject jo = JSON.parseObject(paramJson);
                        for (Map.Entry<String, Object> json : jo.entrySet()) {
                            Object value = json.getValue();
                            String name = json.getKey();
                            if (value instanceof Integer) {
                                intent.putExtra(name, (int) value);
                            } else if (value instanceof String) {
                                intent.putExtra(name, (String) value);
                            } else if (value instanceof Double) {
                                intent.putExtra(name, (double) value);
                            } else if (value instanceof Float) {
                                intent.putExtra(name, (float) value);
                            } else if (value instanceof Long) {
                                intent.putExtra(name, (long) value);
                            } else if (value instanceof Boolean) {
                                intent.putExtra(name, (boolean) value);
                            } else if (value instanceof Date) {
                                intent.putExtra(name, (Date) value);
                            } else if (value instanceof BigDecimal) {
                                intent.putExtra(name, ((BigDecimal) value).doubleValue());
                            }
                        }
                    }
                    startActivityForResult(intent, code);
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast("调用异常,请尝试下载新版");
            }
        }

        /**
         * Returns the logged-in customer as Gson JSON, or null to the page when no user is stored.
         */
        @JavascriptInterface
        public String getUserInfo() {
                CustomerObj customerObj = getUserData();
                return customerObj!=null? S.gson().toJson(customerObj):null;
        }

        @JavascriptInterface
        public void reLoad(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            });
        }

        /**
         * Only records the flag; the reload happens at the next onResume.
         */
        @JavascriptInterface
        public void isReload(boolean reload){
            isReload = reload;
        }

        /**
         * Lets the page close the loading dialog left from a share.
         */
        @JavascriptInterface
        public void dialogClose(){
            if(dialog!=null&&dialog.isShowing())
                dialog.dismiss();
        }


        /**
         * Returns the stored value under the X-Iluxday-Authentication key only while
         * HttpClient.isShopPage accepts pageUrl; any other page gets null.
         */
        @JavascriptInterface
        public String getAuthentication(){
            return HttpClient.isShopPage(pageUrl) ? SpUtils.getString("X-Iluxday-Authentication") : null;
        }

    }

    @Override
    public void operateView() {
        super.operateView();
        // Both boolean extras default to true, so a caller that passes only url and title gets the
        // share button and the toolbar.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        boolean isShare = getIntent().getBooleanExtra("isShare", true);
        boolean isHasTitle = getIntent().getBooleanExtra("isHasTitle", true);
        if (!isHasTitle)
            toolbar_v7.setVisibility(View.GONE);
        navbarTitle.setText(title);
        WebSettings setting = webView.getSettings();
        // JavaScript must be on for the page to reach the bridge at all; DOM storage is enabled
        // for the page's own storage use.
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);
        // The whole user agent is replaced by HttpClient.androidInfo, or by S.getAndroidInfo()
        // when that is empty; if either throws, the exception is only printed and the WebView
        // keeps its default agent.
        try {
            String andinfo = HttpClient.androidInfo;

            if (TextUtils.isEmpty(andinfo))
                andinfo = S.getAndroidInfo();
            setting.setUserAgentString(andinfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            //允许http与https资源混合加载
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Every page start, including links the page follows, updates pageUrl, so the bridge's
        // page checks follow the document now loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }

            // This overload is called for failed subresources too, not only the main page, and
            // each call swaps the WebView for the reload pane; the next progress event swaps them
            // back.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                div_reload.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                pgb.setVisibility(View.GONE);
            }

            // Any certificate error cancels the request, so the resource is not loaded.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }
        });
        // Each progress event hides the reload pane and shows the WebView; the bar stays visible
        // below 100 and is hidden at 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                div_reload.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                if (newProgress == 100) {
                    pgb.setVisibility(View.GONE);
                } else {
                    pgb.setVisibility(View.VISIBLE);
                }
                pgb.setProgress(newProgress);

            }

            // Returning true tells WebView the app will answer through filePathCallback; the
            // upload paths later give it a one-element array or null, and WebView needs that
            // answer before the file input works again.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                uploadPicture();
                return true;
            }

            // Not an override: it is not in the public WebChromeClient API, and older WebView
            // versions call a method with this signature to open a file chooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                uploadPicture();
            }
        });
        hybird = new IluxdayJs();
        // A JavaScript interface becomes visible to pages from the next page load, so it is added
        // before the first loadUrl.
        webView.addJavascriptInterface(hybird, "iluxdayjs");
        if (url != null)
            webView.loadUrl(pageUrl = url + (url.contains("?") ? "&" : "?") + "os=android");
        if (isShare)
            v_toolbar_img_btn_del_right.setVisibility(View.VISIBLE);
        else
            v_toolbar_img_btn_del_right.setVisibility(View.GONE);
        v_toolbar_img_btn_del_right.setImageResource(R.mipmap.icon_share);
        v_toolbar_img_btn_del_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc = "【示例商城】专营进口商品，打造精致生活。集结轻奢、母婴、家居个护、食品保健，快点进去看看~";
                String imageUrl = "http://img1.shop.example/resource/InfoSite/DetailImage/HeadPicFile//Images/shop-nicon.png";
                // The toolbar share sends the original url and title with a fixed description and
                // image, through the same sheet the page uses.
                hybird.share(title, desc, url, imageUrl);
            }
        });
        div_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the current page; the progress callback then hides the pane again.
                webView.reload();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a loading dialog still showing when a share app returns without calling back.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (webView != null) {
            // Calls the page's global onResume on every resume, including the first one after
            // creation.
            webView.loadUrl("javascript:onResume()");
            if (isReload) {
                // The flag is cleared before reloading so the reload happens once per request from
                // the page.
                isReload = false;
                webView.reload();
                webView.setVisibility(View.VISIBLE);
                div_reload.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a showing dialog so it is not left attached to the window of a finished
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Asks camera or album. Cancelling with back or outside answers null to whichever callback is
     * pending. Camera goes straight to takePhoto when permission is granted; otherwise it requests
     * permission and continues in onRequestPermissionsResult.
     */
    void uploadPicture() {
        new AlertDialog.Builder(getContext())
                .setTitle("请选择图片上传方式")
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        }
                    }
                })
                .setPositiveButton("拍照", (dialog,which) -> {
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        takePhoto();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                    }
                }).setNegativeButton("相册", (dialog,which) -> {
                    chooseAlbumPic();
                })
                .show();
    }


    private void chooseAlbumPic() {
        // Opens any app that can return an openable image, wrapped in a chooser; the result comes
        // back under REQUEST_CODE_ALBUM.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_ALBUM);
    }

    private void takePhoto() {
        StringBuilder fileName = new StringBuilder();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // A random UUID keeps each photo name unique, e.g. "<uuid>_upload.png" in the app's
        // external Pictures folder.
        fileName.append(UUID.randomUUID()).append("_upload.png");

        File tempFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName.toString());

        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri uri = FileProvider.getUriForFile(getContext(), "android.support.v4.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // The path is saved before launching because the camera result Intent is not read for the
        // location; onActivityResult rebuilds the URI from this path.
        mCurrentPhotoPath = tempFile.getAbsolutePath();
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for the login request code need no handling here; onResume covers the return.
        if (requestCode == 1) {
        } else if (requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_CAMERA) {
            // Acts only while a file callback is pending. A cancelled or failed pick answers null
            // to both callbacks and clears them.
            if (uploadMessage != null || uploadMessageAboveL != null) {
                if (resultCode != RESULT_OK) {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                }
                if (resultCode == RESULT_OK) {
                    Uri imageUri = null;
                    switch (requestCode) {
                        case REQUEST_CODE_ALBUM:
                            // The album app returns the chosen image as the Intent's data; a null
                            // Intent leaves imageUri null.
                            if (null != data) {
                                imageUri = data.getData();
                            }
                            break;
                        case REQUEST_CODE_CAMERA:
                            if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                                File file = new File(mCurrentPhotoPath);
                                Uri localUri = Uri.fromFile(file);
                                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                                sendBroadcast(localIntent);
                                imageUri = Uri.fromFile(file);
                            }
                            break;
                        default:
                            break;
                    }

                    // The single-Uri callback gets the URI itself; the array callback gets a
                    // one-element array, or null when no image came back.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(imageUri);
                        uploadMessage = null;
                    }
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(imageUri != null ? new Uri[]{imageUri} : null);
                        uploadMessageAboveL = null;
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array means the request was interrupted; both pending callbacks get null
        // so the page's file input is not left waiting.
        if (grantResults == null || grantResults.length == 0) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        } else {
            if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
                // On grant the camera opens; on denial both callbacks get null. Results for other
                // request codes are ignored.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) takePhoto();
                else {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                }
            }
        }

    }

}
