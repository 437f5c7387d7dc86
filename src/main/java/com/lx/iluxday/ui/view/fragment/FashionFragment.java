/*
 * Builds a fashion screen from three parts: a row of three tabs that each open another activity,
 * two list views filled by one paged request, and an image carousel filled by a second request.
 * findView binds the views and, when the network is up, starts both requests. toNext and
 * bannerImageNext parse the string responses with fastjson into BaseRBean wrappers and feed
 * skulist, newslist and the slider. Each list is then given an explicit height equal to its row
 * count times the height of its first row. A RefreshEvent posted on EventBus is only recorded, and
 * the next onResume clears both lists and fetches them again.
 */
package com.lx.iluxday.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.BaseFragment;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.FashExpertListAdapter;
import com.lx.iluxday.adapter.FashionBannerAdapter;
import com.lx.iluxday.adapter.FashionListAdapter;
import com.lx.iluxday.adapter.OnCustomListener;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.BigImageUrlObj;
import com.lx.iluxday.obj.FashionObj;
import com.lx.iluxday.obj.StatusObj;
import com.lx.iluxday.obj.UIActivityObj;
import com.lx.iluxday.obj.UINews;
import com.lx.iluxday.ui.fashion.BeautyActivity;
import com.lx.iluxday.ui.fashion.ExpertActivity;
import com.lx.iluxday.ui.fashion.ExpertDetailsActivity;
import com.lx.iluxday.ui.fashion.VideoActivity;
import com.lx.iluxday.ui.home.FashionDetailsActivity;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.share.RefreshEvent;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.PullToRefreshView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * Acts as the click listener for the toolbar and the three tab layouts, telling them apart by view
 * id in onClick.
 */
public class FashionFragment extends BaseFragment implements View.OnClickListener{

    private LinearLayout ll_intelligent, ll_beauty, ll_video;
    private ListView lv_newlist, lv_shisahnglist;

    private TextView title;
    private PullToRefreshView pl_shishanglistview;
    private Toolbar toolbar_v7;

    /**
     * Adapters are recreated whenever a response carries data, but always over the same skulist
     * and newslist instances, so the item click handlers can index those lists by row position.
     */
    private FashionListAdapter fashionListAdapter;

    private FashExpertListAdapter expertListAdapter;

    private int PageNumber = 1;

    private ArrayList<UINews> newslist;

    /**
     * Backs lv_newlist; toNext appends to it and refreshData empties it before a new fetch, so
     * rows are not duplicated.
     */
    private ArrayList<UIActivityObj> skulist;

    private ScrollView scrollView;

    //轮播
    private FashionBannerAdapter bannerAdapter;
    SliderLayout sliderLayout;
    private ArrayList<UIActivityObj> activityObj;
    /**
     * Holds the latest RefreshEvent until onResume acts on it; several events before one resume
     * lead to a single refresh.
     */
    private  RefreshEvent onEvent;

    /**
     * The most recent banner list, from either the HTTP response or an onSuccess callback; initAd
     * rebuilds the slider from it.
     */
    private ArrayList<BigImageUrlObj> arrayListImage;


    /**
     * Supplies the fg_fashion layout to BaseFragment.
     */
    public FashionFragment() {
        super(R.layout.fg_fashion, -1);
    }


    @Override
    protected void refreshView() {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void findView() {

        // Both backing lists are created here, before the requests below are started, so the
        // response handlers never see them null.
        skulist = new ArrayList<>();

        title = (TextView)findViewById(R.id.title);
        title.setText("时尚圈");

        ll_intelligent = (LinearLayout)findViewById(R.id.ll_intelligent);
        ll_intelligent.setOnClickListener(this);
        ll_beauty = (LinearLayout) findViewById(R.id.ll_beauty);
        ll_beauty.setOnClickListener(this);
        ll_video = (LinearLayout) findViewById(R.id.ll_video);
        ll_video.setOnClickListener(this);
        lv_shisahnglist = (ListView) findViewById(R.id.lv_shisahnglist);

        lv_newlist = (ListView) findViewById(R.id.lv_newlist);
        newslist = new ArrayList<>();

        toolbar_v7 = (Toolbar) findViewById(R.id.toolbar_v7);
        toolbar_v7.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
//获取时尚圈图片轮播

        sliderLayout = (SliderLayout) findViewById(R.id.slider);

        // Without a connection nothing is fetched and only a toast is shown; the lists stay empty
        // until a RefreshEvent leads to another attempt.
        if (NetworkUtils.isNetworkConnected(activity)) {
            getFashionList();
            getBannerImage();
        } else {
            showToast("无网络链接");
        }

        // The isRegistered check prevents a repeated findView from registering this fragment
        // twice; onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    //控件显示
    public void setListViewHeightBasedOnChildren(ListView parent) {
        // With no adapter or no rows, the list collapses to height 0.
        if (fashionListAdapter == null || fashionListAdapter.getCount() == 0) {
            int totalHeight = 0;
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = totalHeight;
            parent.setLayoutParams(params);
            return;
        }
        // Only row 0 is inflated and measured with unspecified specs (0 passed to measure), then
        // its height is added once per row; for example, a 120 px first row and 5 items give a
        // height of 600.
        View fatherlistItem = fashionListAdapter.getView(0, null,
                parent);
        fatherlistItem.measure(0, 0);
        int totalHeight = 0;
        for (int i = 0; i < fashionListAdapter.getCount(); i++) {
            totalHeight += fatherlistItem.getMeasuredHeight();
        }
        // 更改listView的宽高
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = totalHeight;
        parent.setLayoutParams(params);
    }

    /**
     * Same sizing as the method above, applied to the news list through expertListAdapter.
     */
    public void setNewListViewHeightBasedOnChildren(ListView parent) {
        if (expertListAdapter == null || expertListAdapter.getCount() == 0) {
            int totalHeight = 0;
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = totalHeight;
            parent.setLayoutParams(params);
            return;
        }
        View fatherlistItem = expertListAdapter.getView(0, null,
                parent);
        fatherlistItem.measure(0, 0);
        int totalHeight = 0;
        for (int i = 0; i < expertListAdapter.getCount(); i++) {
            totalHeight += fatherlistItem.getMeasuredHeight();
        }
        // 更改listView的宽高
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = totalHeight;
        parent.setLayoutParams(params);
    }

    /**
     * Always requests the first page of 10 items. The response goes to toNext, which appends to
     * the lists, so a caller must clear them first to avoid duplicates, as refreshData does.
     */
    private void getFashionList() {
        RequestParams params = new RequestParams();

        params.add("pageSize","10");
        params.add("pageNumber","1");
        HttpClient.get("InfoSite/InfoSite/0",params,new  StringHttpResponseHandler
                (getContext(),true,null,StringHttpResponseHandler.DialogLoadingType.HTTP2,true) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                toNext(responseString);
            }
        });
    }

    /**
     * Does nothing unless HttpClient.check accepts the response, and nothing when the parsed data
     * is null.
     */
    private void toNext(String rsStr) {
        if (HttpClient.check(rsStr, getContext())) {
            BaseRBean<FashionObj> fashionObjBaseRBean = JSON.parseObject(rsStr, new TypeReference<BaseRBean<FashionObj>>() {
            });
            FashionObj userObj = fashionObjBaseRBean.getData();
            //时尚圈
            if (userObj != null) {
                // A non-null activity list is appended and a new adapter installed. A null one
                // empties the rows and creates an adapter only if none exists yet, so the notify
                // call below always has an adapter.
                if (userObj.getActivity() != null) {
                    skulist.addAll(userObj.getActivity());
                    fashionListAdapter = new FashionListAdapter(getActivity(), skulist);
                    lv_newlist.setAdapter(fashionListAdapter);
                    setListViewHeightBasedOnChildren(lv_newlist);
                } else {
                    skulist.clear();
                    if (fashionListAdapter == null) {
                        fashionListAdapter = new FashionListAdapter(getActivity(), skulist);
                        lv_newlist.setAdapter(fashionListAdapter);
                    }
                }
                fashionListAdapter.notifyDataSetChanged();
                fashionListAdapter.setOnCustomListener(new OnCustomListener() {
                    @Override
                    public void onCustomerListener(View v, int position) {
                        switch (v.getId()) {

                        }
                    }
                });
                // 专家队列
                if (userObj.getNews() != null) {
                    // Same append-or-clear handling for the news rows shown in lv_shisahnglist.
                    newslist.addAll(userObj.getNews());
                    expertListAdapter = new FashExpertListAdapter(getActivity(), newslist);
                    lv_shisahnglist.setAdapter(expertListAdapter);
                    setNewListViewHeightBasedOnChildren(lv_shisahnglist);
                    expertListAdapter.notifyDataSetChanged();
                } else {
                    newslist.clear();
                    if (expertListAdapter == null) {
                        expertListAdapter = new FashExpertListAdapter(getActivity(), newslist);
                        lv_shisahnglist.setAdapter(expertListAdapter);
                    }
                }
                expertListAdapter.notifyDataSetChanged();
                expertListAdapter.setOnCustomListener(new OnCustomListener() {
                    @Override
                    public void onCustomerListener(View v, int position) {
                        switch (v.getId()) {

                        }
                    }
                });

                // Listeners are reattached on each response. A tapped row passes its list element
                // as a Serializable extra to FashionDetailsActivity with request code 1004, under
                // the key activityObj for the first list and news for the second.
                lv_newlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.putExtra("activityObj", (Serializable) skulist.get(position));
                        intent.setClass(FashionFragment.activity, FashionDetailsActivity.class);
                        startActivityForResult(intent, 1004);
                    }
                });
                lv_shisahnglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.putExtra("news", (Serializable) newslist.get(position));
                        intent.setClass(FashionFragment.activity, FashionDetailsActivity.class);
                        startActivityForResult(intent, 1004);
                    }
                });
            }
        }
    }

    /**
     * For 0, 1 or 2, marks exactly that tab as selected and the other two as not; any other value
     * leaves all three unchanged.
     */
    private void titleIsSelected(int i) {
        switch (i) {
            case 0:
                ll_intelligent.setSelected(true);
                ll_beauty.setSelected(false);
                ll_video.setSelected(false);
                break;
            case 1:
                ll_intelligent.setSelected(false);
                ll_beauty.setSelected(true);
                ll_video.setSelected(false);
                break;
            case 2:
                ll_intelligent.setSelected(false);
                ll_beauty.setSelected(false);
                ll_video.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Callback for BaseAsyncTask requests, keyed by info code. Code 31, the one getLike uses,
     * shows the response description; code 96 treats the data as a banner list and rebuilds the
     * slider; all other codes are ignored.
     */
    @Override
    public void onSuccess(BaseModel res) {
        switch (res.getInfCode()) {
            case 31:
                showToast(res.getDesc());
                break;
            case 96:
                arrayListImage = (ArrayList<BigImageUrlObj>) res.getData();
                initAd(arrayListImage);
                break;
            default:
                break;
        }
    }

    /**
     * Tapping the toolbar scrolls the page back to the top; each tab first marks itself selected,
     * then opens its activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_v7:
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.ll_intelligent:
                titleIsSelected(0);
                startActivity(ExpertActivity.class);
                break;
            case R.id.ll_beauty:
                titleIsSelected(1);
                startActivity(BeautyActivity.class);
                break;
            case R.id.ll_video:
                titleIsSelected(2);
                startActivity(VideoActivity.class);
                break;
        }
    }

    /**
     * Results for request code 1004 get no handling of their own here; only the base class
     * receives them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears both lists before the new fetch because toNext appends to them; the banner is not
     * reloaded by this path.
     */
    private void refreshData() {
        if (NetworkUtils.isNetworkConnected(activity)) {
            skulist.clear();
            newslist.clear();
            getFashionList();
        } else {
            showToast("无网络链接");
        }
    }

    /**
     * Rebuilds the carousel from scratch. Existing slides are removed so repeated calls do not
     * stack duplicates, then one slide per banner is added with accordion transitions, a
     * bottom-center indicator and 4000 ms between automatic slides.
     */
    private void initAd(ArrayList<BigImageUrlObj> bannerObjs) {
        bannerAdapter = new FashionBannerAdapter(bannerObjs, getActivity());
        sliderLayout.removeAllSliders();

        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(4000);
        for (final BigImageUrlObj bigImageUrlObj : bannerObjs) {
            DefaultSliderView textSliderView = new DefaultSliderView(getContext());
            Bundle bundle = new Bundle();
            // The banner id travels in the slide's bundle as a string, so the click handler can
            // read it back without holding the banner object.
            bundle.putString("id", bigImageUrlObj.getID());
            textSliderView.image(bigImageUrlObj.getBigImageUrl()).bundle(bundle).error(R.mipmap.banner_default_h_a).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    Intent intent = new Intent(getActivity(), ExpertDetailsActivity.class);
                    // The id must be a decimal integer string, because Integer.valueOf throws
                    // NumberFormatException for anything else, and a missing id fails the same
                    // way.
                    intent.putExtra("id", Integer.valueOf(slider.getBundle().getString("id")));
                    startActivity(intent);

                }
            });
            sliderLayout.addSlider(textSliderView);
        }
    }

    /**
     * Sends a like-count request for one item through BaseAsyncTask; the Gson TypeToken captures
     * the generic type BaseModel<StatusObj> so the reply can be parsed.
     */
    private void getLike(int activityid) {
        //统计点赞
        Type t = new TypeToken<BaseModel<StatusObj>>() {
        }.getType(); //最新时尚统计点赞
        // The 31 passed here matches the case in onSuccess that shows the reply's description.
        BaseAsyncTask<StatusObj> task = new BaseAsyncTask<StatusObj>(this, t, 31, false);

        HashMap<String, String> datas = new HashMap<>();
        datas.put("InfoSiteID", String.valueOf(activityid));
        datas.put("Type", "1");
        task.execute(datas);

    }


    //获取时尚圈图片轮播数据

    private void getBannerImage() {
        // Unlike the list request, this one sends no parameters; its response goes to
        // bannerImageNext.
        HttpClient.get("InfoSite/InfoSiteImg", new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                bannerImageNext(responseString);
            }
        });
    }


    /**
     * When the parsed data is null the current slides stay as they are; otherwise initAd replaces
     * them.
     */
    public void bannerImageNext(String data) {

        if (HttpClient.check(data, getContext())) {
            BaseRBean<List<BigImageUrlObj>> baseRBean = JSON.parseObject(data, new TypeReference<BaseRBean<List<BigImageUrlObj>>>() {
            });
            arrayListImage = (ArrayList<BigImageUrlObj>) baseRBean.getData();
            if (arrayListImage != null) {
                initAd(arrayListImage);
            }
        }
    }

    /**
     * Delivered on the main thread. It only records the event, and the reload waits until
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(RefreshEvent event) {
        if (event != null) {
            onEvent = event;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Auto-cycling runs only between onResume and onStop.
        sliderLayout.startAutoCycle();
        if (onEvent != null) {
            refreshData();
            // Cleared after the refresh so the same event does not trigger another reload on the
            // next resume.
            onEvent=null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        sliderLayout.stopAutoCycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in findView.
        EventBus.getDefault().unregister(this);
    }
}
