/*
 * Builds the home tab: a pull-to-refresh list with an image carousel header, whose rows come from
 * a server home-page response, plus a hidden top dialog that holds a web view for a sign-in page.
 * The home JSON arrives either as a fragment argument or from loadData. initDate parses it into
 * bean, fills the carousel and rebuilds homeList, and loadLike then appends rows from a second
 * request. homeList mixes Integer section markers with bean objects; the adapter turns each entry
 * into a view, reading the shared bean for the marker rows. Scrolling drives the toolbar's
 * transparency and the activity's top buttons.
 */
package com.lx.iluxday.ui.view.fragment.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Transformers.ScalePagerTransformer;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.App;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.H5NativeBridge;
import com.lx.iluxday.ui.model.bean.b.MyLikeCategoryBean;
import com.lx.iluxday.ui.model.bean.b.RestHomeHomeActivityBean;
import com.lx.iluxday.ui.model.bean.b.RoundSliderView;
import com.lx.iluxday.ui.view.activity.ActivityH5Atv;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.ui.view.activity.HomeActvityFloorAtv;
import com.lx.iluxday.ui.view.activity.LoginAtv;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.ui.view.activity.SearchGoodsAtv;
import com.lx.iluxday.ui.view.widget.SRecyclerView;
import com.lx.iluxday.util.DensityUtil;
import com.lx.iluxday.widget.RoundImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

import retrofit2.Response;

/**
 * Views bound with BindView belong to this fragment's layout. The views looked up through
 * getActivity in operateView belong to the host activity and are shared with it.
 */
@AtyFragInject(viewId = R.layout.home_fge2)
public class HomeFge extends BaseFragment {

    /**
     * Toolbar whose background alpha and icon set are switched by changeToolbar as the carousel
     * header scrolls.
     */
    @BindView(R.id.toolbar_v7)
    View toolbar_v7;
    @BindView(R.id.recycler_view)
    SRecyclerView homeRcy;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_onesweep)
    ImageView iv_onesweep;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    //首页banner嵌入listView
    RecyclerView.Adapter homeRcyAdapter;
    /**
     * Rows of the list, in display order. Integer markers 1 to 5 select a fixed section whose
     * content is read from bean, while Message, HomeActivityList and ProuductLikeList entries
     * carry their own data. initDate clears and refills it, and loadLike appends to it.
     */
    List homeList;
    LinearLayoutManager homeLinearmge;
    /**
     * Last parsed home response. Marker rows and the nested adapters read from it at bind time, so
     * it must stay in step with homeList.
     */
    RestHomeHomeActivityBean bean;
    /**
     * Status bar height in pixels, or -1 if the system dimension is not found. changeToolbar
     * measures the header's distance from this line.
     */
    int statusBarHeight1 = -1;
    /**
     * Home JSON passed in the arguments. When set, the first fill uses it instead of a network
     * call, and it is then cleared.
     */
    String homeDate;
    /**
     * Page counter for the list. A refresh and the end of the daily countdown both reset it to 1.
     */
    int pageNum = 1;
    View headView;
    SliderLayout sliderLayout;
    ImageView iv_home_back;
    /**
     * Carousel height in pixels, computed in operateView. changeToolbar uses it as the scroll span
     * for the toolbar fade.
     */
    int height;
    /**
     * Kept in a field because Picasso holds its targets only weakly. A local target could be
     * collected before the bottom bar background arrives.
     */
    Target target2;
    View main_bottom;
    /**
     * True until this fragment instance has shown the prompt banner dialog once. initDate checks
     * it so a later refresh does not show the dialog again.
     */
    boolean isDialog = true;
    /**
     * Prompt banner dialog, kept so its own buttons and onDestroyView can dismiss it.
     */
    AlertDialog homeDialog;
    View div_home_top, div_home;
    View btn_home1;
    Button btn_home;
    int totalDy = 0;
    /**
     * Wires the whole screen once. It reads the status bar height, finds the activity's shared
     * views, and builds the carousel header, the sign-in web dialog and the list adapter. It then
     * fills the list from the argument or starts a refresh. Last, it registers the likeRefresh
     * receiver, which onDestroyView unregisters.
     */
    @Override
    public void operateView() {
        super.operateView();
        // Looks up the platform's status_bar_height dimension by name. A result of 0 means it was
        // not found, and statusBarHeight1 keeps -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }

        // These views live in the host activity, not in this fragment. checkTopVG and
        // onHiddenChanged switch div_home and div_home_top between visible and gone.
        div_home_top = getActivity().findViewById(R.id.div_home_top);
        div_home = getActivity().findViewById(R.id.div_home);
        btn_home = (Button) getActivity().findViewById(R.id.btn_home);
        // Tapping the activity's btn_home1 scrolls the list back to its top.
        btn_home1 = getActivity().findViewById(R.id.btn_home1);
        btn_home1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeRcy.smoothScrollToPosition(0);
            }
        });

        // homeDate is optional; without arguments the list is filled from the network.
        if (getArguments()!=null){
            homeDate = getArguments().getString("homeDate");
        }

        // Starts the toolbar as translucent black (alpha 50 of 255) over the carousel, until
        // scrolling changes it.
        toolbar_v7.setBackgroundColor(Color.argb(50, 0, 0, 0));

        main_bottom=getActivity().findViewById(R.id.main_bottom);

        // Header holding the carousel; width is match parent (-1) and height is wrap content (-2).
        headView = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_slider, null);
        headView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        sliderLayout = (SliderLayout) headView.findViewById(R.id.slider);
        sliderLayout.setPagerTransformer(true, new ScalePagerTransformer());
        InfiniteViewPager viewPager = sliderLayout.getViewPager();
        // Places the pager above the indicator view with id bottom. The pager keeps three pages on
        // each side alive, so neighbours are already drawn while it swipes.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom);
        viewPager.setLayoutParams(layoutParams);
        viewPager.setOffscreenPageLimit(3);
        int marginpx = DensityUtil.dip2px(getContext(), 10);
        viewPager.setPageMargin(marginpx);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
        // Side margins of four page margins leave a strip on each side where neighbouring pages
        // show. Worked example: if dip2px returns 30, mleft is 120. On a display 1080 pixels wide
        // the page is 1080 - 240 = 840 wide, and the height is (int)(840 * 0.69375) = 582.
        int mleft = marginpx * 4;
        marginLayoutParams.setMargins(mleft, 0, mleft, 0);
        int winWith = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int pHeight = (int) ((winWith - mleft * 2) * 0.69375);
        height = pHeight;
        sliderLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, pHeight));
        // Turning off child clipping on the pager and on c_root lets the side pages be drawn in
        // the margin strips outside the pager's bounds.
        viewPager.setClipChildren(false);
        RelativeLayout cRoot = (RelativeLayout) sliderLayout.findViewById(R.id.c_root);
        cRoot.setClipChildren(false);
        iv_home_back = (ImageView) headView.findViewById(R.id.iv_home_back);
        // The header is added to the list so it scrolls with the rows; the scroll listener reads
        // its window position.
        homeRcy.addHeaderView(headView);


        //h5js webview
        View shareView = LayoutInflater.from(getContext()).inflate(R.layout.qd, null);
        tmp_bg = shareView.findViewById(R.id.tmp_bg);
        btn_reload = shareView.findViewById(R.id.btn_reload);
        div_reload = shareView.findViewById(R.id.div_reload);

        imageView = (ImageView) shareView.findViewById(R.id.v_progress);

        // The spinning animation on v_progress is restarted every time the dialog is shown or the
        // page is reloaded.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_http_progress);
        imageView.setAnimation(animation);

        shareDialog = new Dialog(getContext(), R.style.MyDialogTop);
        shareDialog.setContentView(shareView);
        // Not cancelable, so the back key and outside taps do not close it; btn_close is the way
        // out.
        shareDialog.setCancelable(false);
        Window window = shareDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Anchors the dialog to the top of the screen, with its own enter and exit animation.
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.DialogAnimationTop);

        // The progress bar shows only while the page is below 100 percent.
        final ProgressBar pgb = (ProgressBar) shareView.findViewById(R.id.pgb);
        webView = (WebView) shareView.findViewById(R.id.wv);
        View btn_close = shareView.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        // JavaScript and DOM storage are turned on because the page talks to the app through the
        // iluxdayjs bridge added below.
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);// 可用JS
        setting.setDefaultTextEncodingName("utf-8");
        setting.setDomStorageEnabled(true);

        // Replaces the user agent with a JSON object holding os, the app version name, the Android
        // release and a device id. The device id is ANDROID_ID and the build serial joined by an
        // underscore. Any exception here, such as a failed package lookup, leaves the default user
        // agent.
        try {

            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(App.getContext().getPackageName(), 0);
            String versionName = packageInfo.versionName;

            Map map = new HashMap();
            map.put("os", "android");
            map.put("version", versionName);
            map.put("systemName", Build.VERSION.RELEASE);
            String androidId = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            String serialNumber = Build.SERIAL;
            String deviceId = androidId + "_" + serialNumber;
            map.put("deviceId", deviceId);

            setting.setUserAgentString(JSON.toJSONString(map));
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        // Both the progress bar and the web view start hidden; the chrome client decides what is
        // shown as loading proceeds.
        pgb.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        // The web view's tag records load errors. onReceivedError sets it to "0", and a reload or
        // showing the dialog clears it to null. At 100 percent the tag picks between the page and
        // the reload panel. Below 100, the progress bar and tmp_bg cover everything.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    pgb.setVisibility(View.GONE);
                    tmp_bg.setVisibility(View.GONE);
                    // Appending "" turns a null tag into "null", so the comparison never throws
                    // and only an explicit "0" counts as an error.
                    if ("0".equals(view.getTag()+"")){
                        view.setVisibility(View.GONE);
                        div_reload.setVisibility(View.VISIBLE);
                    }else{
                        view.setVisibility(View.VISIBLE);
                        div_reload.setVisibility(View.GONE);
                    }
                } else {
                    pgb.setVisibility(View.VISIBLE);
                    tmp_bg.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                    div_reload.setVisibility(View.GONE);
                }
                pgb.setProgress(newProgress);
            }
        });

        // onPageStarted stores each URL in the bridge, so bridge must be assigned before the first
        // load. The assignment below runs in this same method, before any loadUrl call made by the
        // adapter.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                bridge.pageUrl = url;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Marks the load as failed; the chrome client shows the reload panel once progress
                // reaches 100.
                view.setTag("0");
            }
        });

        // Reloads and clears the error mark, so a reload that succeeds shows the page again
        // instead of the reload panel.
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    webView.reload();
                    webView.setTag(null);
                    imageView.startAnimation(animation);
                }
            }
        });

        // Exposes the bridge to page scripts under the name iluxdayjs, and keeps it in the bridge
        // field for onPageStarted.
        webView.addJavascriptInterface(bridge = new H5NativeBridge(getContext(), webView, ""), "iluxdayjs");


        // Sets the activity's bottom bar background from the PDBackGroundBanner with PositionID 2.
        // The failure and placeholder callbacks do nothing, so the old background stays.
        target2 = new Target() {

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                main_bottom.setBackground(new BitmapDrawable(null,bitmap));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        homeList = new ArrayList();
        homeLinearmge = new LinearLayoutManager(getContext());
        homeRcy.setLayoutManager(homeLinearmge);
        // Each position is its own view type, so onCreateViewHolder can use viewType as an index
        // into homeList and inflate the layout matching that entry.
        homeRcyAdapter = new RecyclerView.Adapter() {


            @Override
            public int getItemViewType(int position) {
                // Returning the position means a holder is only reused for the same position.
                // Changing homeList without notifyDataSetChanged would make viewType point at the
                // wrong entry.
                return position;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = null;
                // Markers map to layouts: 1 is the tab row, 2 the notice banner, 3 the daily deal,
                // 4 the picture grid and 5 the like section title. Marker 5 has no binding below,
                // so its layout is shown as inflated.
                Object data = homeList.get(viewType);
                if (data instanceof Integer) {
                    int dataInt = Integer.parseInt(data + "");
                    switch (dataInt) {
                        case 1:
                            itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_tab_top, null);
                            break;
                        case 2:
                            itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_notion, null);
                            break;
                        case 3:
                            itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_every_day_buy, null);
                            break;
                        case 4:
                            itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_pt, null);
                            break;
                        case 5:
                            itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_like_title, null);
                            break;
                    }
                } else if (data instanceof RestHomeHomeActivityBean.Data.Message) {
                    itemView = LayoutInflater.from(getContext()).inflate(R.layout.information_msg, null);
                    itemView.setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.v_space).setVisibility(View.VISIBLE);
                } else if (data instanceof RestHomeHomeActivityBean.Data.HomeActivityList) {
                    itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_model, null);
                } else if (data instanceof MyLikeCategoryBean.Data.ProuductLikeList) {
                    itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_like, null);
                }

                // An entry of any other type leaves itemView null, so layout params are only set
                // when a layout was chosen.
                if (itemView!=null){
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                }
                RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                };
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Binding reads bean for marker rows and the entry itself for object rows.
                Object data = homeList.get(position);
                if (data instanceof Integer) {
                    int dataInt = Integer.parseInt(data + "");
                    switch (dataInt) {
                        case 1:
                            final LinearLayout layout_pd = (LinearLayout) holder.itemView.findViewById(R.id.layout_pd);
                            // Clearing first stops a rebind from stacking a second set of tabs.
                            layout_pd.removeAllViews();
                            for (int i = 0; i < bean.getData().getPDBannerList().size(); i++) {
                                View viewTab = LayoutInflater.from(getContext()).inflate(R.layout.home_pd_item, null);
                                ImageView textView = (ImageView) viewTab.findViewById(R.id.btn_pd);
                                // Width 0 with weight 1 shares the row equally among the tabs.
                                viewTab.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
                                final RestHomeHomeActivityBean.Data.PDBannerList pdBannerList = bean.getData().getPDBannerList().get(i);

                                // The sign-in tab preloads its page into the dialog's web view,
                                // once per fragment and only for a logged-in user. isReadyLoad
                                // stops later binds from loading it again.
                                if (!TextUtils.isEmpty(pdBannerList.getURL())&&pdBannerList.getURL().contains("signIn.html")){
                                    if (getUserData()!=null&&!isReadyLoad){
                                        webView.loadUrl(pdBannerList.getURL() + "?os=android");
                                        isReadyLoad = true;
                                    }
                                }

                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tab click routing. An empty URL does nothing. The
                                        // sign-in page needs a login, then shows the dialog. The
                                        // VIP center needs a login, then opens an H5 screen with
                                        // no title. Any other URL goes through S.jumpRule.
                                        if (!TextUtils.isEmpty(pdBannerList.getURL())) {
                                            if (pdBannerList.getURL().contains("signIn.html")) {
                                                if (getUserData() == null) {
                                                    Intent intent = new Intent(getContext(), LoginAtv.class);
                                                    startActivity(intent);
                                                } else {
                                                    // The page is loaded again only after an error, or
                                                    // when MainAtv.isSignInReload is 1, which is then
                                                    // reset to 0. Otherwise the preloaded page is shown
                                                    // as it is.
                                                    if ("0".equals(webView.getTag()+"")){
                                                        webView.loadUrl(pdBannerList.getURL() + "?os=android");
                                                    }else if(MainAtv.isSignInReload==1){
                                                        webView.loadUrl(pdBannerList.getURL() + "?os=android");
                                                        MainAtv.isSignInReload=0;
                                                    }
                                                    shareDialog.show();
                                                    webView.setTag(null);
                                                    imageView.startAnimation(animation);
                                                }
                                            } else if (pdBannerList.getURL().contains("VIPCenter.html")) {
                                                if (getUserData() == null) {
                                                    Intent intent = new Intent(getContext(), LoginAtv.class);
                                                    startActivityWithAnim(intent);
                                                } else {
                                                    Intent intent = new Intent(getContext(), ActivityH5Atv.class);
                                                    intent.putExtra("isHasTitle", false);
                                                    intent.putExtra("url", pdBannerList.getURL());
                                                    startActivityWithAnim(intent);
                                                }
                                            } else {
                                                S.jumpRule(getContext(), pdBannerList.getURL(), pdBannerList.getTitle(), 1);
                                            }
                                        }
                                    }
                                });
                                F.loadImgGoodsDefault(pdBannerList.getImageURL(), textView);
                                layout_pd.addView(viewTab);
                            }

                            // A PDBackGroundBanner with PositionID 1 becomes the tab row's
                            // background. The target is stored as the row's tag so it stays
                            // reachable while Picasso, which keeps targets weakly, is loading.
                            if (bean.getData().getPDBackGroundBanner()!=null){

                                for (RestHomeHomeActivityBean.Data.PDBackGroundBanner backGroundBanner : bean.getData().getPDBackGroundBanner()) {
                                    if (backGroundBanner.getPositionID()==1){
                                        Target target1 = new Target() {
                                            @Override
                                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                                layout_pd.setBackground(new BitmapDrawable(null,bitmap));
                                            }

                                            @Override
                                            public void onBitmapFailed(Drawable errorDrawable) {

                                            }

                                            @Override
                                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                                            }
                                        };
                                        layout_pd.setTag(target1);
                                        Picasso.with(getContext()).load(backGroundBanner.getImageURL())
                                                .into(target1);
                                    }
                                }
                            }
                            break;
                        case 2:
                            // Notice row: shows the ADBanner image, and a click routes its URL
                            // through S.jumpRule with 2 as the last argument.
                            final ImageView iv_notion = (ImageView) holder.itemView.findViewById(R.id.iv_notion);
                            F.loadImgBannerDefault(bean.getData().getADBanner().getImageURL(), iv_notion);
                            iv_notion.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    S.jumpRule(getContext(), bean.getData().getADBanner().getURL(), bean.getData().getADBanner().getTitle(), 2);
                                }
                            });
                            break;
                        case 3:
                            // Daily deal row. initDate only adds marker 3 when PromDiscountList is
                            // non-empty, so get(0) has an item. The countdown length is the first
                            // item's EndDate minus its NowDate, both server times in this pattern.
                            // A parse failure skips the rest of the row through the catch below.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            final RestHomeHomeActivityBean.Data.PromDiscountList promDiscount = bean.getData().getPromDiscountList().get(0);
                            try {
                                TextView hh = (TextView) holder.itemView.findViewById(R.id.hh);
                                TextView mm = (TextView) holder.itemView.findViewById(R.id.mm);
                                TextView ss = (TextView) holder.itemView.findViewById(R.id.ss);
                                View div_every_day_buy = holder.itemView.findViewById(R.id.div_every_day_buy);
                                View line_every_one = holder.itemView.findViewById(R.id.line_every_one);
                                View line_every_third = holder.itemView.findViewById(R.id.line_every_third);
                                long nowTime = sdf.parse(promDiscount.getNowDate()).getTime();
                                long endTime = sdf.parse(promDiscount.getEndDate()).getTime();

                                RecyclerView recycler_every_day_buy = (RecyclerView) holder.itemView.findViewById(R.id.recycler_every_day_buy);
                                recycler_every_day_buy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
                                // Horizontal list of every discount item. Each shows the promotion
                                // price, the struck-through old price and a name with an optional
                                // icon, and opens goods detail on click.
                                recycler_every_day_buy.setAdapter(new RecyclerView.Adapter() {
                                    @Override
                                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_fge_every_buy_item, null);
                                        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                                        };
                                        return viewHolder;
                                    }

                                    @Override
                                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                        final RestHomeHomeActivityBean.Data.PromDiscountList promDiscountList = bean.getData().getPromDiscountList().get(position);
                                        TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
                                        TextView tv_now_price = (TextView) holder.itemView.findViewById(R.id.tv_now_price);
                                        TextView tv_old_price = (TextView) holder.itemView.findViewById(R.id.tv_old_price);
                                        ImageView iv_goods = (ImageView) holder.itemView.findViewById(R.id.iv_goods);
                                        tv_now_price.setText("￥" + S.discardZero(promDiscountList.getPromotionPrice()));
                                        tv_old_price.setText(Html.fromHtml("￥" + S.discardZero(promDiscountList.getPrice())));
                                        // setFlags replaces every paint flag, so anti-aliasing is
                                        // turned back on in the next line.
                                        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        tv_old_price.getPaint().setAntiAlias(true);

                                        F.loadImageGoodsPicDefault(promDiscountList.getPicture(), iv_goods);

                                        SpannableString ss;
                                        // For cross-border items the name gets two leading spaces,
                                        // and an icon span replaces the first one, leaving the
                                        // second as a gap. Bus type "S03" picks tag_zhiyou and
                                        // other types pick icon_kuajing. An empty name gives just
                                        // the two spaces.
                                        if (promDiscountList.getCrossBorder() == 1) {
                                            if ("S03".equals(promDiscountList.getBusType())){
                                                ss = new SpannableString(TextUtils.isEmpty(promDiscountList.getProductName()) ? "  " : "  " + promDiscountList.getProductName());
                                                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.tag_zhiyou);
                                                drawable.setBounds(0, 0,  drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                                                ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            }else{
                                                ss = new SpannableString(TextUtils.isEmpty(promDiscountList.getProductName()) ? "  " : "  " + promDiscountList.getProductName());
                                                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_kuajing);
                                                drawable.setBounds(0, 0,  drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                                                ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            }
                                        } else {
                                            ss = new SpannableString(TextUtils.isEmpty(promDiscountList.getProductName()) ? "  " : promDiscountList.getProductName());
                                        }
                                        tv_name.setText(ss);

                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                                                intent.putExtra("ProductID", promDiscountList.getProductID());
                                                intent.putExtra("goods_image_share_url", promDiscountList.getPicture());
                                                startActivityWithAnim(intent);
                                            }
                                        });
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return bean.getData().getPromDiscountList().size();
                                    }
                                });

                                // The timer is kept as the tag of hh, so rebinding this row does
                                // not start a second timer on the same views.
                                if (hh.getTag() == null) {
                                    CountDownTimer countDownTimer = new CountDownTimer(endTime - nowTime, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {

                                            // Splits the remaining time into hours, minutes and
                                            // seconds, each padded to two digits. Worked example:
                                            // 3,725,000 ms is 3725 s, so h = 1, m = 62 % 60 = 2
                                            // and s = 3725 % 60 = 5, shown as 01, 02, 05. Hours
                                            // are not wrapped, so 30 hours shows as 30.
                                            long h = millisUntilFinished / 1000 / 60 / 60;
                                            long m = millisUntilFinished / 1000 / 60 % 60;
                                            long s = millisUntilFinished / 1000 % 60;
                                            String hh1 = h < 10 ? "0" + h : "" + h;
                                            String mm1 = m < 10 ? "0" + m : "" + m;
                                            String ss1 = s < 10 ? "0" + s : "" + s;
                                            hh.setText(hh1);
                                            mm.setText(mm1);
                                            ss.setText(ss1);
                                        }

                                        @Override
                                        public void onFinish() {
                                            // When the countdown ends, the deal header and list
                                            // are hidden and line_every_third replaces
                                            // line_every_one.
                                            div_every_day_buy.setVisibility(View.GONE);
                                            recycler_every_day_buy.setVisibility(View.GONE);
                                            line_every_one.setVisibility(View.GONE);
                                            line_every_third.setVisibility(View.VISIBLE);
                                            pageNum = 1;
                                        }
                                    };
                                    countDownTimer.start();
                                    hh.setTag(countDownTimer);
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            // Picture grid row. Each PTBannerList entry is placed into the view
                            // whose id name is "m" plus its priority; for example, priority 3 goes
                            // to the view with id m3.
                            View pt_layout1 = holder.itemView.findViewById(R.id.pt_layout1);
                            View pt_layout2 = holder.itemView.findViewById(R.id.pt_layout2);
                            View pt_line = holder.itemView.findViewById(R.id.pt_line);
                            pt_layout1.setVisibility(View.VISIBLE);
                            pt_layout2.setVisibility(View.VISIBLE);
                            pt_line.setVisibility(View.VISIBLE);
                            for (int i = 0; i < bean.getData().getPTBannerList().size(); i++) {
                                RestHomeHomeActivityBean.Data.PTBannerList ptBannerList = bean.getData().getPTBannerList().get(i);
                                // getIdentifier returns 0 when no such id exists. The null check
                                // below then skips entries whose priority has no matching view.
                                int id = getResources().getIdentifier("m" + ptBannerList.getPriority(), "id", getContext().getPackageName());
                                final ImageView imageView = (ImageView) holder.itemView.findViewById(id);
                                if (imageView != null) {
                                    final String title = ptBannerList.getTitle();
                                    final String url = ptBannerList.getURL();
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            S.jumpRule(getContext(), url, title, 1);
                                        }
                                    });
                                    // An empty image URL is swapped for the literal "null" because
                                    // Picasso rejects an empty path string; the load then fails
                                    // instead of throwing.
                                    Picasso.with(getContext()).load(TextUtils.isEmpty(ptBannerList.getImageURL()) ? "null" : ptBannerList.getImageURL()).into(imageView);
                                }
                            }
                            break;
                    }

                } else if (data instanceof RestHomeHomeActivityBean.Data.Message) {
                    // Message row shows only the text; initDate adds it only when the content is
                    // non-empty.
                    RestHomeHomeActivityBean.Data.Message message = (RestHomeHomeActivityBean.Data.Message) data;
                    TextView textView = (TextView) holder.itemView.findViewById(R.id.t_information);
                    textView.setText(message.getMsgContent());
                } else if (data instanceof RestHomeHomeActivityBean.Data.HomeActivityList) {
                    final RestHomeHomeActivityBean.Data.HomeActivityList homeActivityObj = (RestHomeHomeActivityBean.Data.HomeActivityList) data;
                    ImageView iv_banner = (ImageView) holder.itemView.findViewById(R.id.iv_banner);
                    F.loadImgBannerDefault(homeActivityObj.getBannerURL(), iv_banner);
                    // Banner click routing. For type 1, a URL containing ".html" opens an H5
                    // screen, and an all-digit URL opens the floor screen with that URL as
                    // ADAtivityID. For type 2, ".html" opens the H5 screen and anything else opens
                    // the floor screen with the ADActivity id. A null URL does nothing.
                    iv_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (homeActivityObj.getActivityURL() != null) {
                                if (homeActivityObj.getType() == 1) {
                                    if (homeActivityObj.getActivityURL().contains(".html")) {
                                        Intent intent = new Intent(getContext(), ActivityH5Atv.class);
                                        intent.putExtra("url", homeActivityObj.getActivityURL());
                                        intent.putExtra("title", homeActivityObj.getTitle());
                                        startActivityWithAnim(intent);
                                    } else {
                                        if (isNumeric(homeActivityObj.getActivityURL())) {
                                            Intent intent = new Intent(getContext(), HomeActvityFloorAtv.class);
                                            intent.putExtra("ADAtivityID", Integer.parseInt(homeActivityObj.getActivityURL()));
                                            intent.putExtra("HomeActivityID", homeActivityObj.getHomeActivityID());
                                            startActivityWithAnim(intent);
                                        }
                                    }
                                } else if (homeActivityObj.getType() == 2) {
                                    if (homeActivityObj.getActivityURL().contains(".html")) {
                                        Intent intent = new Intent(getContext(), ActivityH5Atv.class);
                                        intent.putExtra("url", homeActivityObj.getActivityURL());
                                        intent.putExtra("title", homeActivityObj.getTitle());
                                        startActivityWithAnim(intent);
                                    } else {
                                        Intent intent = new Intent(getContext(), HomeActvityFloorAtv.class);
                                        intent.putExtra("ADAtivityID", homeActivityObj.getADActivity().getADActivityID());
                                        intent.putExtra("HomeActivityID", homeActivityObj.getHomeActivityID());
                                        startActivityWithAnim(intent);
                                    }
                                }
                            }
                        }
                    });

                    // Horizontal goods strip for an activity. It has one more item than its data
                    // list, and that last item is the "more" tile.
                    RecyclerView recycler_goods = (RecyclerView) holder.itemView.findViewById(R.id.recycler_goods);
                    recycler_goods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
                    RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_fge_model_item_goods_item, null);
                            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemView) {
                            };
                            return viewHolder;
                        }

                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                            final View iv_more = holder.itemView.findViewById(R.id.iv_more);
                            final View iv_sell_out = holder.itemView.findViewById(R.id.iv_sell_out);
                            final RoundImageView iv_goods = (RoundImageView) holder.itemView.findViewById(R.id.iv_goods);
                            final TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
                            final TextView tv_price = (TextView) holder.itemView.findViewById(R.id.tv_price);
                            final TextView v_label = (TextView) holder.itemView.findViewById(R.id.v_label);
                            final View v_background = holder.itemView.findViewById(R.id.v_background);

                            // Type 1 items are products. The position equal to the product count
                            // is the extra "more" tile, whose click follows the same routing as
                            // the banner.
                            if (homeActivityObj.getType() == 1) {
                                if (position == homeActivityObj.getHomeActivityProduct().size()) {
                                    iv_more.setVisibility(View.VISIBLE);
                                    iv_goods.setVisibility(View.GONE);
                                    tv_name.setVisibility(View.GONE);
                                    tv_price.setVisibility(View.GONE);
                                    v_label.setVisibility(View.GONE);
                                    v_background.setVisibility(View.GONE);

                                    iv_more.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (homeActivityObj.getActivityURL() == null) {
                                                return;
                                            }
                                            if (homeActivityObj.getActivityURL().contains(".html")) {
                                                Intent intent = new Intent(getContext(), ActivityH5Atv.class);
                                                intent.putExtra("url", homeActivityObj.getActivityURL());
                                                intent.putExtra("title", homeActivityObj.getTitle());
                                                startActivityWithAnim(intent);
                                            } else {
                                                if (isNumeric(homeActivityObj.getActivityURL())) {
                                                    Intent intent = new Intent(getContext(), HomeActvityFloorAtv.class);
                                                    intent.putExtra("ADAtivityID", Integer.parseInt(homeActivityObj.getActivityURL()));
                                                    intent.putExtra("HomeActivityID", homeActivityObj.getHomeActivityID());
                                                    startActivityWithAnim(intent);
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // Product tiles use square corners, and the sold-out mark
                                    // shows when stock is below 1.
                                    iv_goods.setBorderRadius(0);
                                    final RestHomeHomeActivityBean.Data.HomeActivityList.HomeActivityProductObj homeActivityProductObj = homeActivityObj.getHomeActivityProduct().get(position);
                                    iv_more.setVisibility(View.GONE);
                                    iv_goods.setVisibility(View.VISIBLE);
                                    tv_name.setVisibility(View.VISIBLE);
                                    tv_price.setVisibility(View.VISIBLE);
                                    v_label.setVisibility(View.VISIBLE);
                                    v_background.setVisibility(View.GONE);

                                    if (homeActivityProductObj.getStoreNum() < 1) {
                                        iv_sell_out.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_sell_out.setVisibility(View.GONE);
                                    }

                                    F.loadImageGoodsPicDefault(homeActivityProductObj.getImageUrl(), iv_goods);

                                    SpannableString ss;
                                    if (homeActivityProductObj.getCrossBorder() == 1) {
                                        if ("S03".equals(homeActivityProductObj.getBusType())) {
                                            ss = new SpannableString(TextUtils.isEmpty(homeActivityProductObj.getProductName()) ? "  " : "  " + homeActivityProductObj.getProductName());
                                            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.tag_zhiyou);
                                            drawable.setBounds(0, 0,  drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                                            ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        } else {
                                            ss = new SpannableString(TextUtils.isEmpty(homeActivityProductObj.getProductName()) ? "  " : "  " + homeActivityProductObj.getProductName());
                                            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_kuajing);
                                            drawable.setBounds(0, 0,  drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                                            ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    } else {
                                        ss = new SpannableString(TextUtils.isEmpty(homeActivityProductObj.getProductName()) ? "  " : homeActivityProductObj.getProductName());
                                    }
                                    tv_name.setText(ss);

                                    tv_price.setText("￥" + S.discardZero(homeActivityProductObj.getPrice()));
                                    // Only one label is shown: the APP reduction label wins over
                                    // the discount label, and with neither the label is hidden.
                                    if (!TextUtils.isEmpty(homeActivityProductObj.getAPPReductionLabel())) {
                                        v_label.setText(homeActivityProductObj.getAPPReductionLabel());
                                        v_label.setVisibility(View.VISIBLE);
                                    } else if (!TextUtils.isEmpty(homeActivityProductObj.getProDisCountLabel())) {
                                        v_label.setText(homeActivityProductObj.getProDisCountLabel());
                                        v_label.setVisibility(View.VISIBLE);
                                    } else {
                                        v_label.setVisibility(View.GONE);
                                    }

                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                                            // ProductID is passed as a String here, built by
                                            // appending "".
                                            intent.putExtra("ProductID", homeActivityProductObj.getProductID() + "");
                                            intent.putExtra("goods_image_share_url", homeActivityProductObj.getImageUrl());
                                            startActivityWithAnim(intent);
                                        }
                                    });
                                }
                            } else if (homeActivityObj.getType() == 2) {
                                if (position == homeActivityObj.getADActivity().getADActivityFloorList().size()) {
                                    iv_more.setVisibility(View.VISIBLE);
                                    iv_goods.setVisibility(View.GONE);
                                    tv_name.setVisibility(View.GONE);
                                    tv_price.setVisibility(View.GONE);
                                    v_label.setVisibility(View.GONE);
                                    v_background.setVisibility(View.GONE);

                                    iv_more.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (homeActivityObj.getActivityURL() == null) {
                                                return;
                                            }
                                            if (homeActivityObj.getActivityURL().contains(".html")) {
                                                Intent intent = new Intent(getContext(), ActivityH5Atv.class);
                                                intent.putExtra("url", homeActivityObj.getActivityURL());
                                                intent.putExtra("title", homeActivityObj.getTitle());
                                                startActivityWithAnim(intent);
                                            } else {
                                                Intent intent = new Intent(getContext(), HomeActvityFloorAtv.class);
                                                intent.putExtra("ADAtivityID", homeActivityObj.getADActivity().getADActivityID());
                                                intent.putExtra("HomeActivityID", homeActivityObj.getHomeActivityID());
                                                startActivityWithAnim(intent);
                                            }
                                        }
                                    });
                                } else {
                                    iv_goods.setBorderRadius(5);
                                    final RestHomeHomeActivityBean.Data.HomeActivityList.ADActivity.ADActivityFloorList adActivityFloorList = homeActivityObj.getADActivity().getADActivityFloorList().get(position);
                                    iv_more.setVisibility(View.GONE);
                                    iv_goods.setVisibility(View.VISIBLE);
                                    tv_name.setVisibility(View.GONE);
                                    tv_price.setVisibility(View.GONE);
                                    v_label.setVisibility(View.GONE);
                                    v_background.setVisibility(View.VISIBLE);
                                    F.loadImageGoodsPicDefault(adActivityFloorList.getRecommendURL(), iv_goods);

                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), HomeActvityFloorAtv.class);
                                            intent.putExtra("ADAtivityID", homeActivityObj.getADActivity().getADActivityID());
                                            intent.putExtra("HomeActivityID", homeActivityObj.getHomeActivityID());
                                            intent.putExtra("isSelect", position);
                                            startActivityWithAnim(intent);
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public int getItemCount() {
                            // The count is the data size plus one for the "more" tile; for
                            // example, 6 products give 7 items. Any type other than 1 or 2 shows
                            // an empty strip.
                            if (homeActivityObj.getType() == 1) {
                                return homeActivityObj.getHomeActivityProduct().size() + 1;
                            } else if (homeActivityObj.getType() == 2) {
                                return homeActivityObj.getADActivity().getADActivityFloorList().size() + 1;
                            } else {
                                return 0;
                            }
                        }
                    };
                    recycler_goods.setAdapter(adapter);
                } else if (data instanceof MyLikeCategoryBean.Data.ProuductLikeList) {
                    // Like row: a title and a horizontal list of product images and prices, each
                    // opening goods detail on click.
                    final MyLikeCategoryBean.Data.ProuductLikeList prouductLikeList = (MyLikeCategoryBean.Data.ProuductLikeList) data;
                    TextView title = (TextView) holder.itemView.findViewById(R.id.tv_title);
                    title.setText(prouductLikeList.getTitle());
                    RecyclerView rcy = (RecyclerView) holder.itemView.findViewById(R.id.rcy);
                    rcy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    rcy.setAdapter(new RecyclerView.Adapter() {
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.home_fge_you_like_item_item, null);
                            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(itemView) {
                            };
                            return holder;
                        }

                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                            final MyLikeCategoryBean.Data.ProuductLikeList.ProductList product = prouductLikeList.getProductList().get(position);
                            TextView tv_price = (TextView) holder.itemView.findViewById(R.id.tv_price);
                            ImageView iv_goods = (ImageView) holder.itemView.findViewById(R.id.iv_goods);
                            tv_price.setText("￥" + S.discardZero(product.getPrice()));
                            F.loadImgGoodsDefault(product.getImageUrl(), iv_goods);

                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                                    intent.putExtra("goods_image_share_url", product.getImageUrl());
                                    intent.putExtra("ProductID", product.getProductID() + "");
                                    startActivityWithAnim(intent);
                                }
                            });
                        }

                        @Override
                        public int getItemCount() {
                            // A null product list counts as zero items.
                            return prouductLikeList.getProductList()!=null?prouductLikeList.getProductList().size():0;
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                return homeList.size();
            }
        };
        // Load-more is switched off, so rows come only from refreshes. A refresh resets pageNum
        // and fetches the home data again.
        homeRcy.setAdapter(homeRcyAdapter);
        //给listView添加刷新功能
        homeRcy.setLoadingMoreEnabled(false);
        homeRcy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();

            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData();
            }
        });

        // On every scroll, the header's top y in the window is passed to changeToolbar as the
        // scroll amount, and checkTopVG updates the activity's top buttons.
        homeRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int means[] = new int[2];
                headView.getLocationInWindow(means);
                int headTop = means[1];
                checkTopVG();
                changeToolbar(0, headTop);
            }
        });

        // With no argument data, a refresh is started, and the listener above turns it into
        // loadData. With argument data, the list is filled directly and the argument is dropped,
        // so later refreshes use the network.
        if (TextUtils.isEmpty(homeDate)) {
            isDialog = true;
            homeRcy.setRefreshing(true);
        }else{
            initDate(homeDate);
            homeDate = null;
        }

        // Any likeRefresh broadcast starts a refresh of the whole home list, which also fetches
        // the like rows again.
        likeRefresh = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                homeRcy.setRefreshing(true);
            }
        };
        IntentFilter intentFilter = new IntentFilter("likeRefresh");
        getContext().registerReceiver(likeRefresh, intentFilter);
    }


    /**
     * Compares the first visible position with 1. Beyond it, div_home_top shows instead of
     * div_home; at 0 or 1, div_home shows.
     */
    void checkTopVG() {
        //检查顶部显示
        int position = homeLinearmge.findFirstVisibleItemPosition();
        if (position > 1) {
            div_home.setVisibility(View.GONE);
            div_home_top.setVisibility(View.VISIBLE);
        } else {
            div_home.setVisibility(View.VISIBLE);
            div_home_top.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the home data. On success the raw body goes to initDate, which ends the refresh; on
     * failure the refresh is ended here, and only when homeRcy is set.
     */
    void loadData() {
        HttpClient.get("RestHome/HomeActivity", new StringHttpResponseHandler(getContext(), false){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                initDate(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (homeRcy != null) {
                    homeRcy.refreshComplete();
                }
                Log.d(getClass().getSimpleName(), Log.getStackTraceString(throwable));
            }
        });
    }


    /**
     * Rebuilds the screen from a home JSON string. homeList is cleared first, then refilled in a
     * fixed order: tabs (1), message, notice (2), daily deal (3), picture grid (4), then each
     * activity running at the server's NowDate. An exception, such as a date that fails to parse,
     * jumps to the catch. The list keeps what was added so far, loadLike and the dialog are
     * skipped, and the finally block still notifies the adapter.
     */
    void initDate(String responseString) {
        try {
            homeRcy.refreshComplete();
            homeList.clear();
            bean = S.gson().fromJson(responseString, RestHomeHomeActivityBean.class);
            // Only a response with code 0 and non-null data fills the list; otherwise the list
            // stays empty after the clear.
            if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                if (bean.getData().getBackGroundBanner() != null) {//首页背景图
                    // Uses the same "null" substitution as the grid images, since Picasso rejects
                    // an empty path.
                    Picasso.with(getContext()).load(TextUtils.isEmpty(bean.getData().getBackGroundBanner().getImageURL()) ? "null" : bean.getData().getBackGroundBanner().getImageURL()).into(iv_home_back);
                }
                if (bean.getData().getBannerList() != null) {//首页轮播banner
                    // Removes the existing sliders first so a refresh does not append a second
                    // copy of every banner.
                    sliderLayout.removeAllSliders();
                    sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Bottom);
                    sliderLayout.setDuration(4000);

                    for (int i = 0; i < bean.getData().getBannerList().size(); i++) {
                        RestHomeHomeActivityBean.Data.BannerList bannerObj = bean.getData().getBannerList().get(i);
                        RoundSliderView textSliderView = new RoundSliderView(getContext());
                        // The URL and title travel in the slider's bundle and are read back on
                        // click, so each click uses its own banner's values.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", bannerObj.getURL());
                        bundle.putString("title", bannerObj.getTitle());
                        textSliderView
                                .image(bannerObj.getImageURL())
                                .bundle(bundle)
                                .error(R.mipmap.banner_default)
                                .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        String url = slider.getBundle().getString("url");
                                        String title = slider.getBundle().getString("title");
                                        S.jumpRule(getContext(), url, title, 1);
                                    }
                                });
                        sliderLayout.addSlider(textSliderView);
                    }
                }

                // The tab row needs at least one PDBannerList entry. The first PDBackGroundBanner
                // with PositionID 2 is loaded into the activity's bottom bar through target2.
                if ((bean.getData().getPDBannerList() != null && bean.getData().getPDBannerList().size() > 0)) {
                    homeList.add(1);
                    if (bean.getData().getPDBackGroundBanner()!=null){
                        for (RestHomeHomeActivityBean.Data.PDBackGroundBanner backGroundBanner : bean.getData().getPDBackGroundBanner()) {
                            if (backGroundBanner.getPositionID()==2){
                                Picasso.with(getContext()).load(backGroundBanner.getImageURL())
                                        .into(target2);
                                break;
                            }
                        }
                    }
                }

                // bean.getData() is already known to be non-null here; the message row also needs
                // non-empty content.
                if (bean.getData() != null && bean.getData().getMessage() != null && !TextUtils.isEmpty(bean.getData().getMessage().getMsgContent())) {
                    homeList.add(bean.getData().getMessage());
                }

                // Marker 2 depends only on ADBanner being present; binding reads its image, URL
                // and title.
                if (bean.getData().getADBanner() != null) {
                    homeList.add(2);
                }

                if ((bean.getData().getPromDiscountList() != null && bean.getData().getPromDiscountList().size() > 0)) {
                    homeList.add(3);
                }

                if ((bean.getData().getPTBannerList() != null && bean.getData().getPTBannerList().size() > 0)) {
                    homeList.add(4);
                }

                // An activity is shown only while begin <= now <= end, using the server's NowDate
                // rather than the device clock. For example, with begin 10:00, end 12:00 and now
                // 12:00, it is still shown. Type 1 also needs products, and type 2 needs a
                // non-empty floor list.
                if (bean.getData().getHomeActivityList() != null && bean.getData().getHomeActivityList().size() > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    for (RestHomeHomeActivityBean.Data.HomeActivityList activity : bean.getData().getHomeActivityList()) {
                        long beginDate = sdf.parse(activity.getBeginDate()).getTime();
                        long endTime = sdf.parse(activity.getEndDate()).getTime();
                        long nowTime = sdf.parse(bean.getData().getNowDate()).getTime();
                        if (nowTime >= beginDate && nowTime <= endTime) {
                            if (activity.getType() == 1) {
                                if (activity.getHomeActivityProduct() != null && activity.getHomeActivityProduct().size() > 0) {
                                    homeList.add(activity);
                                }
                            } else if (activity.getType() == 2) {
                                if (activity.getADActivity() != null) {
                                    if (activity.getADActivity().getADActivityFloorList() != null && activity.getADActivity().getADActivityFloorList().size() > 0) {
                                        homeList.add(activity);
                                    }
                                }
                            }
                        }
                    }
                }

                // The adapter is refreshed before loadLike starts, so the home rows appear without
                // waiting for the like rows.
                homeRcyAdapter.notifyDataSetChanged();
                loadLike();

                final RestHomeHomeActivityBean.Data.ADBanner promptBanner = bean.getData().getPromptBanner();

                // The prompt dialog shows at most once per fragment instance. The condition groups
                // as (stored key differs and HomePrompt is 0) or HomePrompt is 1. Mode 0 shows
                // only when the image URL plus link URL has changed since it was last shown; mode
                // 1 shows whenever isDialog is still set.
                if (promptBanner != null && isDialog) {

                    // The image URL and link URL joined form the key saved in the promptBanner
                    // preferences after showing.
                    String isChange = promptBanner.getImageURL()+promptBanner.getURL();
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("promptBanner", Context.MODE_PRIVATE);
                    String isChangeGet = sharedPreferences.getString("isChange", "");

                    if (!isChangeGet.equals(isChange) && promptBanner.getHomePrompt() == 0
                            || promptBanner.getHomePrompt() == 1) {
                        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.home_dialog, null);
                        // isDialog is cleared right away, so a refresh that returns while the
                        // dialog is open does not open another.
                        homeDialog = new AlertDialog.Builder(getContext()).setView(view1).show();
                        isDialog = false;
                        homeDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        ImageView btn_close = (ImageView) view1.findViewById(R.id.btn_close);
                        ImageView img = (ImageView) view1.findViewById(R.id.img);
                        F.loadImage(promptBanner.getImageURL(), img);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = promptBanner.getURL();
                                S.jumpRule(getContext(), url, "活动", 3);
                                homeDialog.dismiss();
                            }
                        });

                        btn_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (homeDialog!=null){
                                    homeDialog.dismiss();
                                }
                            }
                        });

                        // commit writes synchronously, so the key is stored before the next check
                        // reads it.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("isChange", isChange);
                        editor.commit();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            homeRcyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the like rows for the current customer, or CustomerID "0" when logged out, adding
     * the saved category ids from MyCategoryLike when present. The response arrives on the main
     * thread and appends marker 5, then each like list that has products, to the end of homeList.
     */
    void loadLike(){

        Map<String, String> pm = new HashMap<>();
        if (getUserData() == null) {
            pm.put("CustomerID", "0");
        } else {
            pm.put("CustomerID", getUserData().getCustomerID());
        }
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("MyCategoryLike", Context.MODE_PRIVATE);
        String catalogIDs = sharedPreferences.getString("CataIDs", null);
        if (!TextUtils.isEmpty(catalogIDs)) {
            pm.put("ProductCataLikeIDs", catalogIDs);
        }

        // Runs the request on an IO thread and observes it on the main thread, since onNext
        // changes homeList and notifies the adapter.
        RetrofitClient.getRetrofitBiz().HomeProductCataLike(pm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<MyLikeCategoryBean>>(getContext(), false, "", 0) {
                    @Override
                    public void onNext(Response<MyLikeCategoryBean> bean) {
                        super.onNext(bean);
                        try {
                            if (bean.body() != null && bean.body().getCode() == 0 && bean.body().getData() != null) {
                                // Drops lists without products; if none remain, no title row is
                                // added.
                                if (bean.body().getData().getProuductLikeList() != null && bean.body().getData().getProuductLikeList().size() >= 0) {
                                    List list = new ArrayList();
                                    for (MyLikeCategoryBean.Data.ProuductLikeList item : bean.body().getData().getProuductLikeList()) {
                                        if (item.getProductList()!=null&&item.getProductList().size()>0){
                                            list.add(item);
                                        }
                                    }
                                    if (list.size()>0){
                                        homeList.add(5);
                                        homeList.addAll(list);
                                        list.clear();
                                    }
                                    homeRcyAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 滑动改变标题背景透明度
     */
    public void changeToolbar(int scrollX, int scrollY) {

        // Treats the distance between the header's window top and the status bar as the scroll
        // amount. A header top of 0 returns with no change, and a distance of 0 makes the toolbar
        // fully transparent.
        float scrWid;
        float headerHeight;
        float scrY = scrollY;

        scrWid = Math.abs(scrY - statusBarHeight1);

        if (scrY == 0 || scrWid == 0) {
            if (scrWid == 0) {
                toolbar_v7.setBackgroundColor(0);
            }
            return;
        } else {
            headerHeight = height;// 头部广告栏的高度
        }

        // Past half the carousel height, the toolbar turns almost opaque white with dark icons and
        // the gold logo. Worked example: status bar 72, header top 372 and carousel 582 give a
        // distance of 300, which exceeds 291, so the toolbar turns white.
        if (scrWid > headerHeight / 2) {
            /**
             * 滑动距离超过头部广告栏一半高度时改变标题背景色为白色
             */
            toolbar_v7.setBackgroundColor(Color.argb(225, 255, 255, 255));
            iv_onesweep.setImageResource(R.drawable.svg_ic_home_icon_scan_c4a4a4a);
            iv_logo.setImageResource(R.mipmap.logo_gold);
            iv_search.setImageResource(R.drawable.svg_ic_search_icon_magnifier_c4a4a4a);
            tv_search.setTextColor(ContextCompat.getColor(getContext(), R.color.c9B9B9B));
        } else {
            /**
             * 改变透明度
             */
            iv_onesweep.setImageResource(R.drawable.svg_ic_home_icon_scan);
            iv_logo.setImageResource(R.mipmap.logo);
            iv_search.setImageResource(R.drawable.svg_ic_search_icon_magnifier);
            tv_search.setTextColor(ContextCompat.getColor(getContext(), R.color.cF4F4F4));
            float f = scrWid / headerHeight;
            int i = (int) (255 * f);
            toolbar_v7.setBackgroundColor(Color.argb(i, 255, 255, 255));
        }

    }

    //判断是否是数字
    public boolean isNumeric(String str) {
        // True when every character is an ASCII digit; "123" matches and "12a" does not. Callers
        // check it before Integer.parseInt on activity URLs.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }


    /**
     * ButterKnife click handler for three views. The logo scrolls the list to the top, and the
     * search area opens the search screen. The scan icon asks the host MainAtv to scan a QR code,
     * so this fragment must sit in a MainAtv.
     */
    @OnClick({R.id.div_search, R.id.iv_onesweep, R.id.iv_logo})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_logo:
                homeRcy.smoothScrollToPosition(0);
                break;
            case R.id.iv_onesweep:
                ((MainAtv)getActivity()).scanQRCode();
                break;
            case R.id.div_search:
                Intent intent = new Intent(getContext(), SearchGoodsAtv.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Restarts the carousel's automatic cycling each time the fragment resumes; the null check
     * skips this while the carousel does not exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sliderLayout != null) {
            sliderLayout.startAutoCycle();

        }
    }

    /**
     * Receiver registered in operateView for the likeRefresh action, kept so onDestroyView can
     * unregister it.
     */
    BroadcastReceiver likeRefresh;

    /**
     * Unregisters the receiver and closes any showing dialog, so none of them stays attached after
     * the fragment's view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (likeRefresh != null) {
            getContext().unregisterReceiver(likeRefresh);
        }
        if (homeDialog!=null&&homeDialog.isShowing()){
            homeDialog.dismiss();
        }
        if (shareDialog!=null&&shareDialog.isShowing()){
            shareDialog.dismiss();
        }
    }

    //h5js webview
    Dialog shareDialog;
    /**
     * Cover shown behind the progress bar while the sign-in page loads.
     */
    View tmp_bg;
    WebView webView;
    H5NativeBridge bridge;
    /**
     * Spinner inside the dialog, started with animation on every show and reload.
     */
    ImageView imageView;
    View btn_reload;
    View div_reload;
    Animation animation;
    /**
     * Set once the sign-in page has been preloaded, so later binds of the tab row skip the
     * preload.
     */
    boolean isReadyLoad = false;

    /**
     * When hidden, stops any scroll and resets the activity's top buttons to div_home. When shown
     * again, recomputes them from the first visible row.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            if (homeRcy!=null){
                homeRcy.stopScroll();
            }
            if (div_home_top!=null){
                div_home_top.setVisibility(View.GONE);
            }
            if (div_home!=null){
                div_home.setVisibility(View.VISIBLE);
            }
        }else{
            checkTopVG();
        }
    }

}
