/*
 * Drives a two-tab catalogue screen. The category tab has a left list of entries that decides
 * which sub-categories fill a right grid. The brand tab shows a header grid and a brand list, both
 * built from one brand request filtered by a category id. findView wires the views and then calls
 * onClick for the brand tab itself, so the first brand request starts as soon as the views exist.
 * Replies come back through classifyNext and brandNext (HTTP handlers) and onSuccess (the async
 * keyword task), which refill the shared lists and adapters. Taps on categories, brands,
 * suggestions or the search action all open GoodsListAtv with keyword, category or brand extras.
 */
package com.lx.iluxday.ui.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.BaseFragment;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.ClassBrandGridViewAdapter;
import com.lx.iluxday.adapter.ClassBrandListViewAdapter;
import com.lx.iluxday.adapter.ClassifyChildGridViewAdapter;
import com.lx.iluxday.adapter.ClassifyListAdapter;
import com.lx.iluxday.adapter.ClassifySearchListAdapter;
import com.lx.iluxday.chosecity.CityList;
import com.lx.iluxday.log.Log;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.CataBrandListObj;
import com.lx.iluxday.obj.CataInfoObj;
import com.lx.iluxday.obj.ClassSearchObj;
import com.lx.iluxday.obj.ClassifyBrandListObj;
import com.lx.iluxday.obj.HomeClassifyBrandObj;
import com.lx.iluxday.obj.HoneClassifyObj;
import com.lx.iluxday.obj.SubCategoriesListObj;
import com.lx.iluxday.obj.SubCategoriesObj;
import com.lx.iluxday.obj.UIKeywordItemInfo;
import com.lx.iluxday.ui.model.bean.r.BaseRBean;
import com.lx.iluxday.ui.view.activity.GoodsListAtv;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.MyGridView;
import com.lx.iluxday.widget.SectionIndexerView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * 分类
 * 
 */
public class ClassifyFragment2 extends BaseFragment implements View.OnClickListener {
	private static final String TAG = "MessageFragment.activity";
	private FragmentManager fragmentManager;
	private MyGridView gv_exclusive_brand;// 品牌中热销品牌
	private ListView  lv_classify, lv_hote;// 搜索热销品牌ListView
	private LinearLayout myscrollview;
	private ArrayList<ClassifyBrandListObj> brandListObjs;// 品牌中推荐品牌
	private ArrayList<CataInfoObj> cataInfoObjs;// 品牌中分类
	private HomeClassifyBrandObj brandObj;// 品牌中所有
	private RelativeLayout rl_classify, rl_brand, rl_fashion, rl_fitment, rl_infant, rl_food;// 分类、品牌详情、时尚、家装、母婴、美食
	private TextView tv_calssify, tv_brand, tv_fashion, tv_fitment, tv_infant, tv_food, tv_cancel;
	private ImageView iv_classify, iv_brand, iv_fashion, iv_fitment, iv_infant, iv_food, iv_cate_image,iv_search;// 分类、品牌图标、时尚、家装、母婴、美食
	private LinearLayout ll_classify, ll_allbrand, ll_dujiapinpai, ll_content, ll_hote_list;// 分类界面、品牌中所有品牌、品牌中独家品牌ll、搜索界面，热销品牌ll
	private ArrayList<HoneClassifyObj> honeClassifyObjs;// 分类
	private ClassifyListAdapter classifyListAdapter;// 左侧分类
	private ClassifyChildGridViewAdapter childGridViewAdapter;// 右侧分类
	/**
	 * first_obj collects the flattened second-level categories from a category reply; first_list
	 * is a copy of it that backs the left adapter and is indexed by position in the click
	 * handlers.
	 */
	private ArrayList<SubCategoriesObj> first_list, first_obj;// 左侧数据源
	/**
	 * Backing list of the right grid; it is cleared and refilled with the chosen entry's
	 * sub-categories, and the grid click handler reads it by position.
	 */
	private ArrayList<SubCategoriesListObj> secondt_list_id;// 右侧数据源
	private GridView gv_child_classify;
	private EditText et_search;// 搜索框
	private View list_view_header;// listViewHeader
	/**
	 * Backing list of brandListViewAdapter; brandNext refills it in place from the first
	 * CataBrandList group, so the adapter keeps the same list object.
	 */
	ArrayList<ClassifyBrandListObj> templeTest;// 品牌中所有品牌
	private ArrayList<CataBrandListObj> cataBrandListObjs;// 品牌中所有品牌根据“字母”分类
	private ClassBrandGridViewAdapter brandGridViewAdapter;
	private ClassBrandListViewAdapter brandListViewAdapter;
	private SectionIndexerView sectionView;
	private ClassifySearchListAdapter searchListAdapter;
	private HashMap<String, Integer> alphaIndexer;//存放存在的汉语拼音首字母和与之对应的列表位置
    private String[] sections;//存放存在的汉语拼音首字母
    private Handler handler;
    private LinearLayout ll_search,ll_tab;
	/**
	 * dialogLoadingType is set to HTTP2 here in findView and switched to HTTP1 before each
	 * category fetch; dialogLoadingType2 (HTTP1) goes with every brand fetch.
	 */
	StringHttpResponseHandler.DialogLoadingType dialogLoadingType, dialogLoadingType2;//菊花圈
	/**
	 * Starts empty, so the automatic first brand request sends an empty ProductCataid; a header
	 * tab tap replaces it with that tab's category id.
	 */
	private String ProductCata_id = "";// 品牌点击时拿到分类ID
	/**
	 * isShow1 stays true and goes to every category handler; isShow2 is false for the first
	 * automatic brand load and is set true by any header tab tap, after which it stays true.
	 */
	boolean isShow1 = true;//判断是否显示菊花圈
	boolean isShow2 = false;

	public ClassifyFragment2() {
		super(R.layout.fg_message, -1);
	}

	@Override
	protected void findView() {
		// Header holding the brand-tab widgets (category tabs, exclusive-brand grid, all-brand
		// block); it is inflated without a parent and later attached to lv_all_brand, so its
		// children are looked up through list_view_header, not findViewById.
		list_view_header = LayoutInflater.from(getActivity()).inflate(R.layout.list_header, null, false);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
		ll_search.setOnClickListener(this);

		rl_classify = (RelativeLayout) findViewById(R.id.rl_classify);
		rl_classify.setOnClickListener(this);

		rl_brand = (RelativeLayout) findViewById(R.id.rl_brand);
		rl_brand.setOnClickListener(this);
		myscrollview = (LinearLayout) findViewById(R.id.myscrollview);
		tv_calssify = (TextView) findViewById(R.id.tv_calssify);
		tv_brand = (TextView) findViewById(R.id.tv_brand);
		iv_classify = (ImageView) findViewById(R.id.iv_classify);
		iv_brand = (ImageView) findViewById(R.id.iv_brand);
		ll_classify = (LinearLayout) findViewById(R.id.ll_classify);
		ll_allbrand = (LinearLayout) list_view_header.findViewById(R.id.ll_allbrand);
		ll_classify.setOnClickListener(this);
		ll_dujiapinpai = (LinearLayout) list_view_header.findViewById(R.id.ll_dujiapinpai);
		// The exclusive-brand block starts hidden; the brand branch of onClick shows it.
		ll_dujiapinpai.setVisibility(View.GONE);
		lv_classify = (ListView) findViewById(R.id.lv_classify);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		ll_search.setOnClickListener(this);

		rl_classify = (RelativeLayout) findViewById(R.id.rl_classify);
		rl_classify.setOnClickListener(this);

		tv_calssify = (TextView) findViewById(R.id.tv_calssify);
		tv_brand = (TextView) findViewById(R.id.tv_brand);
		iv_classify = (ImageView) findViewById(R.id.iv_classify);
		iv_brand = (ImageView) findViewById(R.id.iv_brand);
		rl_fashion = (RelativeLayout) list_view_header.findViewById(R.id.rl_fashion);// 时尚
		rl_fashion.setOnClickListener(this);
		rl_fitment = (RelativeLayout) list_view_header.findViewById(R.id.rl_fitment);// 家装
		rl_fitment.setOnClickListener(this);
		rl_infant = (RelativeLayout) list_view_header.findViewById(R.id.rl_infant);// 母婴
		rl_infant.setOnClickListener(this);
		rl_food = (RelativeLayout) list_view_header.findViewById(R.id.rl_food);// 美食
		rl_food.setOnClickListener(this);
		tv_fashion = (TextView) list_view_header.findViewById(R.id.tv_fashion);
		tv_fitment = (TextView) list_view_header.findViewById(R.id.tv_fitment);
		tv_infant = (TextView) list_view_header.findViewById(R.id.tv_infant);
		tv_food = (TextView) list_view_header.findViewById(R.id.tv_food);
		iv_fashion = (ImageView) list_view_header.findViewById(R.id.iv_fashion);
		iv_fitment = (ImageView) list_view_header.findViewById(R.id.iv_fitment);
		iv_infant = (ImageView) list_view_header.findViewById(R.id.iv_infant);
		iv_food = (ImageView) list_view_header.findViewById(R.id.iv_food);
		iv_cate_image = (ImageView) findViewById(R.id.iv_cate_image);// 分类最右侧的图片
		// The fashion header tab and the category top tab start selected; the onClick call at the
		// end of this method then moves the top-tab selection to the brand tab.
		tv_fashion.setSelected(true);
		iv_fashion.setSelected(true);

		tv_calssify.setSelected(true);
		iv_classify.setSelected(true);
		ll_classify.setVisibility(View.VISIBLE);
		
	
		iv_search = (ImageView) findViewById(R.id.iv_search);
		iv_search.setOnClickListener(this);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		lv_hote = (ListView) findViewById(R.id.lv_hote);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		ll_hote_list = (LinearLayout) findViewById(R.id.ll_hote_list);
		et_search = (EditText) findViewById(R.id.et_search);

		et_search.setOnClickListener(this);
		et_search.addTextChangedListener(new TextWatcher() {

			// Any text shows the suggestion list in place of the normal content; clearing the
			// field brings the content back.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (s.length() > 0) {
					ll_content.setVisibility(View.GONE);
					ll_hote_list.setVisibility(View.VISIBLE);
				} else {
					ll_content.setVisibility(View.VISIBLE);
					ll_hote_list.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Each edit that leaves non-empty text sends a new keyword request when a connection
			// exists, and each reply replaces the suggestion adapter in onSuccess.
			@Override
			public void afterTextChanged(Editable s) {
				if (NetworkUtils.isNetworkConnected(getActivity())) {
					if (!et_search.getText().toString().equals("")) {
						searHoteKeyCate();
					}
				} else {
					showToast("无网络链接");
				}

			}
		});
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is consumed (returns true); other actions
				// return false so the default handling runs. The current text is sent as the
				// keyword extra without a length check.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					// The window token comes from getCurrentFocus, so a view of the activity must
					// hold focus when this runs.
					imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					Intent intent = new Intent(getContext(), GoodsListAtv.class);
					intent.putExtra("keyword", et_search.getText().toString());
					startActivity(intent);
					return true;
				}
				return false;
			}
		});
		// 索引表的初始化
        handler = new Handler();
        // Each ListAdapter constructor replaces this map with a new one.
        alphaIndexer = new HashMap<String, Integer>();
   
		gv_exclusive_brand = (MyGridView) list_view_header.findViewById(R.id.gv_exclusive_brand);
		lv_all_brand = (ListView) findViewById(R.id.lv_all_brand);
		// The header is added before setAdapter, as older ListView versions require; it takes
		// position 0, which is why the brand list click handler subtracts one.
		lv_all_brand.addHeaderView(list_view_header);
		// brandListObjs and templeTest are created once and kept by their adapters; brandNext
		// refills them in place and calls notifyDataSetChanged instead of swapping adapters.
		brandListObjs = new ArrayList<ClassifyBrandListObj>();
		brandGridViewAdapter = new ClassBrandGridViewAdapter(getActivity(), brandListObjs);
		gv_exclusive_brand.setAdapter(brandGridViewAdapter);

		templeTest = new ArrayList<ClassifyBrandListObj>();
		brandListViewAdapter = new ClassBrandListViewAdapter(getActivity(), templeTest);
		lv_all_brand.setAdapter(brandListViewAdapter);

		dialogLoadingType = StringHttpResponseHandler.DialogLoadingType.HTTP2;
		dialogLoadingType2 = StringHttpResponseHandler.DialogLoadingType.HTTP1;

		// Acts as a tap on the brand tab, showing the brand view and starting the first brand
		// request at once; the search bar and top tab row are hidden right after.
		onClick(findViewById(R.id.rl_brand));
		ll_search.setVisibility(View.GONE);
		ll_tab.setVisibility(View.GONE);
	}

	/**
	 * 左侧分类
	 */
	private void ClassifyList() {
		// Builds the left list from first_list, selects entry 0 and fills the right grid with its
		// sub-categories. first_list must be non-empty, since get(0) is read without a check. Each
		// call creates new adapters and listeners, replacing any left by an earlier category
		// reply.
		secondt_list_id = new ArrayList<SubCategoriesListObj>();
		classifyListAdapter = new ClassifyListAdapter(getActivity(), first_list);
		lv_classify.setAdapter(classifyListAdapter);
		// 默认选中第一个
		classifyListAdapter.setseleteItem(0);
		classifyListAdapter.notifyDataSetChanged();
		// The right-hand image loads only when the entry has a URL, and a failed load shows the
		// default banner; with no URL the previous image stays.
		if (first_list.get(0).getCataImgUrl() != null) {
			Picasso.with(getContext()).load(first_list.get(0).getCataImgUrl()).error(R.mipmap.banner_default_l_a).into(iv_cate_image);
		}
		// 产生第二层，显示第一个
		secondt_list_id.addAll(first_list.get(0).getSubCategories());
		// The grid is looked up here rather than in findView, so it is bound only once a category
		// reply arrives.
		gv_child_classify = (GridView) findViewById(R.id.gv_child_classify);
		childGridViewAdapter = new ClassifyChildGridViewAdapter(getActivity(), secondt_list_id);

		gv_child_classify.setAdapter(childGridViewAdapter);
		childGridViewAdapter.notifyDataSetChanged();
		// 第一层点击事件
		lv_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The highlight moves to the tapped row, then secondt_list_id is cleared and
				// refilled in place before a fresh adapter is set on the grid.
				classifyListAdapter.setseleteItem(position);
				classifyListAdapter.notifyDataSetChanged();
				// 最右侧图片
				if(first_list.get(position).getCataImgUrl()!=null){
					displayImage(iv_cate_image, first_list.get(position).getCataImgUrl());
				}
				
				secondt_list_id.clear();
				secondt_list_id.addAll(first_list.get(position).getSubCategories());
				childGridViewAdapter = new ClassifyChildGridViewAdapter(getActivity(), secondt_list_id);
				gv_child_classify.setAdapter(childGridViewAdapter);
				childGridViewAdapter.notifyDataSetChanged();
			}
		});

		gv_child_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showToast("sdf");
				Intent intent = new Intent(getContext(), GoodsListAtv.class);
				// The category id is sent with a "3!" prefix as cate_id, together with the
				// category name.
				intent.putExtra("cate_id", "3!" + secondt_list_id.get(position).getCataID());
				intent.putExtra("cate_name", secondt_list_id.get(position).getCataName());
				childGridViewAdapter.notifyDataSetChanged();
				startActivity(intent);
			}
		});
	}

	@Override
	protected void getData() {
	}

	@Override
	protected void refreshView() {
	}

	/**
	 * One dispatcher for the search icon, the top tabs, the header category tabs and cancel;
	 * findView also calls it directly for the brand tab. ll_search, ll_classify and et_search use
	 * this listener but have no case, so their taps do nothing here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_search:// 搜索
			InputMethodManager imm1 = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm1.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			Intent intent1 = new Intent(getContext(), GoodsListAtv.class);
			// Empty text only shows a prompt; the intent is built but not started.
			if (et_search.getText().toString().length() > 0) {
				intent1.putExtra("keyword", et_search.getText().toString());
				startActivity(intent1);
			} else {
				showToast("请输入关键字");
			}

			break;
		// Shows the brand layout, hides the category panel and the suggestion list, then reloads
		// brands with the current ProductCata_id.
		case R.id.rl_brand:// 品牌详情
			tv_calssify.setSelected(false);
			iv_classify.setSelected(false);
			tv_brand.setSelected(true);
			iv_brand.setSelected(true);

			myscrollview.setVisibility(View.VISIBLE);
			ll_classify.setVisibility(View.GONE);
			ll_dujiapinpai.setVisibility(View.VISIBLE);
			ll_allbrand.setVisibility(View.VISIBLE);
			ll_content.setVisibility(View.VISIBLE);
			ll_hote_list.setVisibility(View.GONE);
			if (NetworkUtils.isNetworkConnected(getActivity())) {
				brandList();
			} else {
				showToast("无网络链接");
			}

			break;
		// Switching to HTTP1 before the fetch replaces the HTTP2 set in findView; category data is
		// fetched again on every tap of this tab.
		case R.id.rl_classify:// 分类
			tv_calssify.setSelected(true);
			iv_classify.setSelected(true);
			tv_brand.setSelected(false);
			iv_brand.setSelected(false);
			ll_classify.setVisibility(View.VISIBLE);
			myscrollview.setVisibility(View.GONE);
			ll_dujiapinpai.setVisibility(View.GONE);
			ll_allbrand.setVisibility(View.GONE);
			if (NetworkUtils.isNetworkConnected(getActivity())) {
				dialogLoadingType = StringHttpResponseHandler.DialogLoadingType.HTTP1;
				classifyCate();
			} else {
				showToast("无网络链接");
			}

			break;
		case R.id.rl_fashion:// 品牌中时尚
			// Each header tab needs cataInfoObjs from a finished brand reply and does nothing
			// before that. The four tabs map to indices 0 to 3, so the reply must hold at least
			// four entries. The tapped tab's label takes the server's name, and its id becomes the
			// filter for the reload.
			if (cataInfoObjs == null) break;
			tv_fashion.setSelected(true);
			iv_fashion.setSelected(true);
			tv_fitment.setSelected(false);
			iv_fitment.setSelected(false);
			tv_infant.setSelected(false);
			iv_infant.setSelected(false);
			tv_food.setSelected(false);
			iv_food.setSelected(false);
			tv_fashion.setText(cataInfoObjs.get(0).getCataName());
			ProductCata_id = cataInfoObjs.get(0).getCataID();
			if (NetworkUtils.isNetworkConnected(getActivity())) {
				// From the first header tab tap on, isShow2 is true for all later brand loads.
				isShow2 = true;
				brandList();
			} else {
				showToast("无网络链接");
			}

			break;
		case R.id.rl_fitment:// 家装
			if (cataInfoObjs == null) break;
			tv_fashion.setSelected(false);
			iv_fashion.setSelected(false);
			tv_fitment.setSelected(true);
			iv_fitment.setSelected(true);
			tv_infant.setSelected(false);
			iv_infant.setSelected(false);
			tv_food.setSelected(false);
			iv_food.setSelected(false);
			tv_fitment.setText(cataInfoObjs.get(1).getCataName());
			ProductCata_id = cataInfoObjs.get(1).getCataID();
			if (NetworkUtils.isNetworkConnected(getActivity())) {
				isShow2 = true;
				brandList();
			} else {
				showToast("无网络链接");
			}

			break;
		case R.id.rl_infant:// 母婴
			if (cataInfoObjs == null) break;
			tv_fashion.setSelected(false);
			iv_fashion.setSelected(false);
			tv_fitment.setSelected(false);
			iv_fitment.setSelected(false);
			tv_infant.setSelected(true);
			iv_infant.setSelected(true);
			tv_food.setSelected(false);
			iv_food.setSelected(false);
			tv_infant.setText(cataInfoObjs.get(2).getCataName());
			ProductCata_id = cataInfoObjs.get(2).getCataID();
			if (NetworkUtils.isNetworkConnected(getActivity())) {
				isShow2 = true;
				brandList();
			} else {
				showToast("无网络链接");
			}

			break;
		case R.id.rl_food:// 美食
			if (cataInfoObjs == null) break;
			tv_fashion.setSelected(false);
			iv_fashion.setSelected(false);
			tv_fitment.setSelected(false);
			iv_fitment.setSelected(false);
			tv_infant.setSelected(false);
			iv_infant.setSelected(false);
			tv_food.setSelected(true);
			iv_food.setSelected(true);
			tv_food.setText(cataInfoObjs.get(3).getCataName());
			ProductCata_id = cataInfoObjs.get(3).getCataID();
			if (NetworkUtils.isNetworkConnected(getActivity())) {
				isShow2 = true;
				brandList();
			} else {
				showToast("无网络链接");
			}

			break;

		// setText("") runs the TextWatcher with empty text, which shows ll_content and sends no
		// request; the keyboard is hidden first using the field's own window token.
		case R.id.tv_cancel:// 点击隐藏键盘，退出搜索热销品牌
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
			et_search.setText("");
			ll_content.setVisibility(View.VISIBLE);
			ll_hote_list.setVisibility(View.GONE);
			break;

		}
	}

	/**
	 * 搜索热销品牌
	 */
	private void searHoteKeyCate() {
		// Builds the type of the reply so BaseAsyncTask can parse BaseModel<ClassSearchObj>. The
		// task is tagged 59, and its result arrives in onSuccess, which matches on that code. The
		// current search text is the only parameter.
		Type t = new TypeToken<BaseModel<ClassSearchObj>>() {
		}.getType();
		BaseAsyncTask<ClassSearchObj> task = new BaseAsyncTask<ClassSearchObj>(this, t, 59, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("keyword", et_search.getText().toString());
		task.execute(datas);
	}

	/**
	 * 获得分类数据
	 */
	private void classifyCate() {
		// GET of the category tree, with isShow1 and the current dialogLoadingType passed to the
		// handler; on success the raw string goes to classifyNext.
		HttpClient.get("UIProduct/GetProductCata", new StringHttpResponseHandler(getContext(), isShow1, null, dialogLoadingType, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				classifyNext(responseString);
			}
		});
	}

	/**
	 * 获得品牌数据
	 */
	private void brandList() {
		// ProductCataid is always sent, and it is empty on the first load; the reply is parsed by
		// brandNext.
		RequestParams param2 = new RequestParams();
		param2.add("ProductCataid", ProductCata_id);
		HttpClient.get("UIProduct/BrandList", param2, new StringHttpResponseHandler(getContext(), isShow2, null, dialogLoadingType2) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				brandNext(responseString);
			}
		});
	}

	/**
	 * 分类
	 */
	public void classifyNext(String data) {
		// When HttpClient.check rejects the reply, nothing is rebuilt and the previous lists stay.
		// Otherwise the top-level groups are flattened in reply order: two groups with 3 and 5
		// sub-categories give an 8-entry first_list. So the left list shows second-level entries
		// and the grid shows their children.
		if (HttpClient.check(data, getContext())) {
			BaseRBean<List<HoneClassifyObj>> honeClassifyObjBaseRBean = JSON.parseObject(data, new TypeReference<BaseRBean<List<HoneClassifyObj>>>() {
			});
			ArrayList<HoneClassifyObj> classifyObjs = (ArrayList<HoneClassifyObj>) honeClassifyObjBaseRBean.getData();
			honeClassifyObjs = new ArrayList<HoneClassifyObj>();
			honeClassifyObjs.addAll(classifyObjs);

			first_obj = new ArrayList<SubCategoriesObj>();
			for (HoneClassifyObj honeClassifyObj : honeClassifyObjs) {
				for (SubCategoriesObj Obj : honeClassifyObj.getSubCategories()) {
					first_obj.add(Obj);
				}
			}
			first_list = new ArrayList<SubCategoriesObj>();
			first_list.addAll(first_obj);

			ClassifyList();

		}
	}

	// 品牌
	public void brandNext(String data) {
		// Refills the header grid with BrandList and the main list with the brands of
		// CataBrandList group 0 only, then stores CataInfo for the header tabs. Click listeners
		// and the section listener are set again on every reply, each replacing the one before.
		if (HttpClient.check(data, getContext())) {
			BaseRBean<HomeClassifyBrandObj> homeClassifyBrandObjBaseRBean = JSON.parseObject(data,
					new TypeReference<BaseRBean<HomeClassifyBrandObj>>() {
					});
			brandObj = homeClassifyBrandObjBaseRBean.getData();

			// Clearing in place keeps the list object the grid adapter was built with.
			if (brandListObjs.size() != 0) {
				brandListObjs.clear();
			}
			brandListObjs.addAll(brandObj.getBrandList());
			brandGridViewAdapter.notifyDataSetChanged();
			gv_exclusive_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getContext(), GoodsListAtv.class);
					intent.putExtra("brand", brandListObjs.get(position).getBrandID());
					intent.putExtra("cate_name", brandListObjs.get(position).getBrandName());
					intent.putExtra("isFrom", "fromH5");
					startActivity(intent);
				}
			});

			cataBrandListObjs = new ArrayList<CataBrandListObj>();
			cataBrandListObjs.addAll(brandObj.getCataBrandList());
			if (templeTest.size() != 0) {
				templeTest.clear();
			}
			// Only group 0 of CataBrandList is shown, so the reply must carry at least one group.
			templeTest.addAll(cataBrandListObjs.get(0).getBrandList());
			brandListViewAdapter.notifyDataSetChanged();
			lv_all_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Position 0 is the header added in findView, so rows are shifted by one:
					// tapping position 3 opens brand index 2 of group 0.
					if (position < 1) return;
					Intent intent = new Intent(getContext(), GoodsListAtv.class);
					intent.putExtra("brand", cataBrandListObjs.get(0).getBrandList().get(position - 1).getBrandID());
					intent.putExtra("cate_name", cataBrandListObjs.get(0).getBrandList().get(position - 1).getBrandName());
					intent.putExtra("isFrom", "fromH5");
					startActivity(intent);
				}
			});
			cataInfoObjs = new ArrayList<CataInfoObj>();
			cataInfoObjs.addAll(brandObj.getCataInfo());

			// The section bar takes its sections from brandListViewAdapter, so that adapter must
			// act as a SectionIndexer.
			sectionView = ((SectionIndexerView) findViewById(R.id.sectionView));
			sectionView.setSectionIndexer(brandListViewAdapter);
			sectionView.setSectionListener(new SectionIndexerView.SectionIndexerListener() {
				@Override
				public void onSectionChange(int status, int position, Object newSection) {
					Log.d("ClassifyFragment2", newSection.toString());
					// Scans for the first brand whose name starts with the section's first
					// character; on a match the list jumps to the position reported by the section
					// bar and the scan stops. With no match the list stays where it is.
					for (int i = 0; i < brandListViewAdapter.getCount(); i++) {
						char ch = newSection.toString().charAt(0);
						if (ch == ((ClassifyBrandListObj) brandListViewAdapter.getItem(i)).getBrandName().charAt(0)) {
							lv_all_brand.setSelection(position);
							break;
						}
					}
				}
			});
		}
	}

	/**
	 * Listview 的高度
	 * 
	 */
	public void setListViewHeightBasedOnChildren(ListView parent) {
		// The height is the first row's measured height times the row count: a 120 px row and 25
		// brands give 3000 px. With no adapter or no rows the height is set to 0. Rows always come
		// from brandListViewAdapter, whatever ListView is passed in.
		int totalHeight = 0;
		if (brandListViewAdapter != null && brandListViewAdapter.getCount() != 0) {
			View fatherlistItem = brandListViewAdapter.getView(0, null, parent);
			// measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural size.
			fatherlistItem.measure(0, 0);
			for (int i = 0; i < brandListViewAdapter.getCount(); i++) {
				totalHeight += fatherlistItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = parent.getLayoutParams();
			params.height = -1;
			params.height = totalHeight;
			parent.setLayoutParams(params);
		} else {
			int totalHeight2 = 0;
			ViewGroup.LayoutParams params = parent.getLayoutParams();
			params.height = -1;
			params.height = totalHeight2;
			parent.setLayoutParams(params);
		}

	}

	// 获取拼音的首字母（大写），"-" 返回 "&"，空或非字母返回 "#"
	private String getAlpha(String pinyin) {
		String str;
		if (pinyin == null) {
			str = "#";
		} else if (pinyin.equals("-")) {
			str = "&";
		} else {
			if (pinyin.trim().length() == 0) {
				str = "#";
			} else {
				// Only the first character after trimming is tested: " beijing" gives "B", and
				// "2x" gives "#".
				char c = pinyin.trim().substring(0, 1).charAt(0);
				Pattern pattern = Pattern.compile("^[A-Za-z]+$");
				if (pattern.matcher(c + "").matches()) {
					// 是字母
					str = (c + "").toUpperCase();
				} else {
					str = "#";
				}
			}

		}
		return str;

	}

	/**
     * ListView适配器
     *
     */
    public class ListAdapter extends BaseAdapter {
        /**
         * Shows CityList rows with a letter header on the first row of each letter group, so rows
         * are expected to be sorted by pinyin, for example with comparator.
         */
        final int VIEW_TYPE = 1;

        private LayoutInflater inflater;
        private ArrayList<CityList> list;

        public ListAdapter(Context context, ArrayList<CityList> list) {
        	//分别获取各个首字母及在ListView的位置别存放到sections数组与alphaIndexer容器中,便于在建立索引表时直接调用
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            // Building the adapter rewrites the fragment's shared alphaIndexer and sections.
            // sections has one slot per row, but only group starts are filled and the rest stay
            // null. For pinyins a, an, b the result is alphaIndexer {A=0, B=2} and sections [A,
            // null, B].
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                //currentStr为当前城市对象拼音的首字母（大写字母）
                //preStr为上一个城市对象拼音的首字母，如果不存在则为“ ”
                String currentStr = getAlpha(list.get(i).getPy());
                String preStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1).getPy()) : " ";
                if (!preStr.equals(currentStr)) {
                    String name = getAlpha(list.get(i).getPy());
                    Log.v("-----name-----", name);
                    alphaIndexer.put(name, i);//首字母在listview中位置存入alphaIndexer中
                    sections[i] = name;//存在首字母存入数组中
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            getItemViewType(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The header shows only when this row's letter differs from the previous row's, so it
            // marks group starts; the "#" group gets the label 热门城市 instead of "#".
            if (position >= 0) {
                holder.name.setText(list.get(position).getrName());
                String currentStr = getAlpha(list.get(position).getPy());
                String previewStr = (position - 1) >= 0 ? getAlpha(list.get(position - 1).getPy()) : " ";
                if (!previewStr.equals(currentStr)) {
                    holder.alpha.setVisibility(View.VISIBLE);
                    if (currentStr.equals("#")) {
                        currentStr = "热门城市";
                    }
                    holder.alpha.setText(currentStr);
                } else {
                    holder.alpha.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        public class ViewHolder {
            TextView name, alpha;
            GridView gv_list;

        }

    }

   
    private ListView lv_all_brand;
	Comparator comparator = new Comparator<CityList>() {

		@Override
		public int compare(CityList lhs, CityList rhs) {
			// Orders cities by the first character of their pinyin only, so getPy must be
			// non-empty; cities sharing a first character compare equal, and the sort decides
			// their order.
			String lhsPinyin = lhs.getPy().substring(0, 1);
			String rhsPinyin = rhs.getPy().substring(0, 1);
			int flag = lhsPinyin.compareTo(rhsPinyin);
			if (flag == 0) {
				return lhsPinyin.compareTo(rhsPinyin);
			} else {
				return flag;
			}

		}
	};

	@Override
	public void onSuccess(BaseModel res) {
		// Result of the async tasks started with this fragment. Only interface code 59 (the
		// keyword search) is handled, and only when its code is 0 and data is present. Each reply
		// builds a new suggestion adapter and listener, and a tap reads the final list captured by
		// that listener.
		switch (res.getInfCode()) {
		case 59:
			if (res.getCode() == 0) {
				ClassSearchObj UIKeywordItemInfo = (ClassSearchObj) res.getData();
				if (UIKeywordItemInfo != null) {
					final ArrayList<UIKeywordItemInfo> keywordItemlist = new ArrayList<UIKeywordItemInfo>();
					keywordItemlist.addAll(UIKeywordItemInfo.getUIKeywordItemInfo());
					searchListAdapter = new ClassifySearchListAdapter(getActivity(), keywordItemlist);
					lv_hote.setAdapter(searchListAdapter);
					searchListAdapter.notifyDataSetChanged();

					lv_hote.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Writing the suggestion into et_search reruns the TextWatcher, which
							// sends another keyword request when connected, before the goods list
							// opens.
							et_search.setText(keywordItemlist.get(position).getKeyword());
							InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							Intent intent = new Intent(getContext(), GoodsListAtv.class);
							intent.putExtra("keyword", et_search.getText().toString());
							startActivity(intent);
						}
					});

				}

			}
			break;

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page-start and page-end analytics calls are paired in onResume and onPause under the
		// same page name.
		MobclickAgent.onPageStart("分类-品牌");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("分类-品牌");

	}
}
