/*
 * Shows new products in a paged grid that the user can filter by category and brand and sort by
 * price. The fields page, price_id, classify_id and brand_id hold the filter state, and newGoods
 * turns them into one search request. onSuccess handles the reply: on page 1 it replaces the
 * product list, on later pages it appends. Pulling down resets page to 1 and pulling up raises it
 * by one. Picking a filter in a popup also sets page back to 1 and then reloads. The grid adapter
 * displays productListItemsObjs by reference, so the list is always changed in place and never
 * replaced.
 */
package com.lx.iluxday.ui.home;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.NewGoodsAdapter;
import com.lx.iluxday.adapter.NewGoodsBrandAdapter;
import com.lx.iluxday.adapter.NewGoodsClassifyAdapter;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.BrandListObj;
import com.lx.iluxday.obj.CategoryListObj;
import com.lx.iluxday.obj.CountryListObj;
import com.lx.iluxday.obj.PriceListObj;
import com.lx.iluxday.obj.ProductListItemsObj;
import com.lx.iluxday.obj.UIProductSearchResul;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.MyGridView;
import com.lx.iluxday.widget.PullToRefreshView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listens for clicks on the tabs, the back and top buttons and the brand popup's buttons, and for
 * the pull-down and pull-up gestures.
 */
@SuppressLint({"ServiceCast", "ResourceAsColor"})
public class NewGoodsActivity extends BaseInteractActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private ImageView iv_back;
	private TextView title;
	private LinearLayout ll_new_goods;
	private TextView tv_name;
	private RelativeLayout rl_classify;
	private RelativeLayout rl_brand;
	private RelativeLayout rl_price;
	private TextView tv_classify;
	private TextView tv_brand;
	private TextView tv_price;
	private ImageView iv_classify_liness;
	private ImageView iv_brand_line;
	private ImageView iv_price_line;
	private ImageView iv_price;
	private LayoutInflater inflater;
	/*
	 * 视图点击事件
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// Each tab case marks its own label and underline as selected and clears the other two, so
		// only one tab looks active.
		switch (v.getId()) {
		case R.id.rl_classify:
			// 分类
			tv_classify.setSelected(true);
			iv_classify_liness.setSelected(true);

			tv_brand.setSelected(false);
			iv_brand_line.setSelected(false);

			tv_price.setSelected(false);
			iv_price_line.setSelected(false);
			// A new classify popup is built on each click and shown below the tab.
			classifyPop(rl_classify);
			break;
		case R.id.rl_brand:
			// 品牌
			tv_classify.setSelected(false);
			iv_classify_liness.setSelected(false);

			tv_brand.setSelected(true);
			iv_brand_line.setSelected(true);

			tv_price.setSelected(false);
			iv_price_line.setSelected(false);

			brandPop(rl_brand);
			break;
		case R.id.rl_price:
			// 价格
			tv_classify.setSelected(false);
			iv_classify_liness.setSelected(false);

			tv_brand.setSelected(false);
			iv_brand_line.setSelected(false);

			tv_price.setSelected(true);
			iv_price_line.setSelected(true);

			// isdown alternates the order: the first press shows the up icon and sends sort "6",
			// the next press sends "7", and so on. Both branches reset page to 1 so that onSuccess
			// replaces the list instead of appending to it.
			if (!isdown) {
				iv_price.setBackgroundResource(R.drawable.ic_up);
				price_id = "6";
				page = 1;
				isdown = true;
				if (NetworkUtils.isNetworkConnected(this)) {
					newGoods();
				} else {
					showToast("无网络链接");
				}
			} else {
				iv_price.setBackgroundResource(R.drawable.ic_down);
				price_id = "7";
				page = 1;
				isdown = false;
				if (NetworkUtils.isNetworkConnected(this)) {
					newGoods();
				} else {
					showToast("无网络链接");
				}
			}
			break;
		case R.id.iv_back:
			this.finish();
			break;
			case R.id.rl_top_navigation:
				// 返回顶部
				gv_new_goods.setSelection(0);
				break;
		case R.id.tv_cancels:
			// 取消
			tv_cancels.setSelected(true);
			tv_cancels.setTextColor(getResources().getColor(R.color.white));
			tv_sures.setSelected(false);
			tv_sures.setTextColor(getResources().getColor(R.color.t595959));
			// Cancel only closes the popup and leaves brand_id and the product list as they were.
			popupWindow_brand.dismiss();
			break;
		case R.id.tv_sures:
			// 确定
			tv_sures.setSelected(true);
			tv_sures.setTextColor(getResources().getColor(R.color.white));
			tv_cancels.setSelected(false);
			tv_cancels.setTextColor(getResources().getColor(R.color.t595959));
			// brand_id is rebuilt from the brand adapter's checked flags as a comma-separated list
			// of brand IDs, such as "11,35,". The step below cuts the trailing comma to give
			// "11,35".
			brand_id = "";
			page = 1;
			for (int i = 0; i < brandAdapter.getBooleanArray().size(); i++) {
				if (brandAdapter.getBooleanArray().get(i)) {
					brand_id += brandListObjs.get(i).getBrandID();
					brand_id += ",";
				}
			}
			// When no brand is checked, brand_id stays empty and the list is not cleared here. The
			// request still goes out with page 1, and its reply replaces the list.
			if (!TextUtils.isEmpty(brand_id)) {
				// 去掉末尾的逗号
				brand_id = brand_id.substring(0, brand_id.length() - 1);
				// 清除数据
				productListItemsObjs.clear();
				newGoodsAdapter.notifyDataSetChanged();
			}
			popupWindow_brand.dismiss();
			if (NetworkUtils.isNetworkConnected(this)) {
				newGoods();
			} else {
				showToast("无网络链接");
			}
			break;

		default:
			break;
		}
	}

	private MyGridView gv_classify;
	private GridView gv_brand;
	private PopupWindow popupWindow_classify;
	private PopupWindow popupWindow_brand;
	private NewGoodsClassifyAdapter classifyAdapter;
	private NewGoodsBrandAdapter brandAdapter;

	private TextView tv_cancels;
	private TextView tv_sures;
	private GridView gv_new_goods;
	private NewGoodsAdapter newGoodsAdapter;
	private UIProductSearchResul homeSearchObj;
	private ArrayList<CategoryListObj> categoryListObjs;
	private ArrayList<BrandListObj> brandListObjs;
	private ArrayList<CountryListObj> countryListObjs;
	private ArrayList<PriceListObj> priceListObjs;
	/* 分类id */
	private String classify_id = "";
	/* 品牌id */
	private String brand_id = "";
	/* 排序 */
	private String price_id = "2";
	// One-based page number for the request. Every filter change and every pull-down sets it back
	// to 1.
	private int page = 1;
	private PullToRefreshView pl_listviewss;
	private ArrayList<ProductListItemsObj> productListItemsObjs;
	// Tracks which price order the next press of the price tab will ask for.
	private boolean isdown = false;
	private boolean isforst_fenlei = true;
	private RelativeLayout rl_top_navigation;

	public NewGoodsActivity() {
		super(R.layout.act_new_goods, false);

	}

	@Override
	public void onSuccess(BaseModel res) {
		// Only replies with code 10 are handled, and 10 is the code newGoods gives its task.
		switch (res.getInfCode()) {
		case 10:
			if (res.getCode() == 0) {
				try {
					homeSearchObj = (UIProductSearchResul) res.getData();
					// With results, page 1 replaces the list and later pages append to it. An
					// empty later page moves page back by one, so the next pull-up asks for the
					// same page again: if page 3 comes back empty, page becomes 2 and the next
					// pull-up requests 3. An empty page 1 clears the list.
					if (homeSearchObj != null && homeSearchObj.ProductListItems.size() > 0) {
						if (page == 1) {
							productListItemsObjs.clear();
						}
						productListItemsObjs.addAll(homeSearchObj
								.getProductListItems());
						newGoodsAdapter.notifyDataSetChanged();
					} else if (page != 1) {
						page--;
					} else {
						productListItemsObjs.clear();
					}
					newGoodsAdapter.notifyDataSetChanged();
					// The listener is set again on each reply. It reads the list when the item is
					// clicked, so the position maps to the current contents.
					gv_new_goods
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									HashMap<String,String> map = new HashMap<String, String>();
									map.put("goods_id", productListItemsObjs.get(position).getProductID());
									startActivity(GoodsDetailAtv.class,map);
								}
							});
					/* 分类 */
					categoryListObjs = new ArrayList<CategoryListObj>();
					categoryListObjs.clear();
					categoryListObjs.addAll(homeSearchObj.getCategoryList());

					/* 品牌、国家、价格 */
					if (brandListObjs.size() == 0) {
						brandListObjs.addAll(homeSearchObj.getBrandList());
					}
					if (countryListObjs.size() == 0) {
						countryListObjs.addAll(homeSearchObj.getCountryList());
					}
					if (priceListObjs.size() == 0) {
						priceListObjs.addAll(homeSearchObj.getPriceList());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void getData() {
		// These lists are created before the first request so that onSuccess can check their size.
		brandListObjs = new ArrayList<BrandListObj>();
		countryListObjs = new ArrayList<CountryListObj>();
		priceListObjs = new ArrayList<PriceListObj>();

		if (NetworkUtils.isNetworkConnected(this)) {
			newGoods();
		} else {
			showToast("无网络链接");
		}
	}

	@Override
	protected void findView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("新品专区");

		ll_new_goods = (LinearLayout) findViewById(R.id.ll_new_goods);
		tv_name = (TextView) findViewById(R.id.tv_name);

		rl_classify = (RelativeLayout) findViewById(R.id.rl_classify);
		rl_classify.setOnClickListener(this);
		rl_brand = (RelativeLayout) findViewById(R.id.rl_brand);
		rl_brand.setOnClickListener(this);
		rl_price = (RelativeLayout) findViewById(R.id.rl_price);
		rl_price.setOnClickListener(this);

		tv_classify = (TextView) findViewById(R.id.tv_classify);
		tv_brand = (TextView) findViewById(R.id.tv_brand);
		tv_price = (TextView) findViewById(R.id.tv_price);

		iv_classify_liness = (ImageView) findViewById(R.id.iv_classify_liness);
		iv_brand_line = (ImageView) findViewById(R.id.iv_brand_line);
		iv_price_line = (ImageView) findViewById(R.id.iv_price_line);
		iv_price = (ImageView) findViewById(R.id.iv_price);
		iv_price.setBackgroundResource(R.drawable.ic_down);
		pl_listviewss = (PullToRefreshView) findViewById(R.id.pl_newgoods_list);
		pl_listviewss.setOnHeaderRefreshListener(this);
		pl_listviewss.setOnFooterRefreshListener(this);
		inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		gv_new_goods = (GridView) findViewById(R.id.gv_new_goods);
		productListItemsObjs = new ArrayList<ProductListItemsObj>();
		// The adapter shares this list. onSuccess changes it in place and then notifies the
		// adapter.
		newGoodsAdapter = new NewGoodsAdapter(this, productListItemsObjs);
		gv_new_goods.setAdapter(newGoodsAdapter);
		newGoodsAdapter.notifyDataSetChanged();

		rl_top_navigation = (RelativeLayout) findViewById(R.id.rl_top_navigation);
		rl_top_navigation.setOnClickListener(this);
	}
	/*
	 * 搜索产品
	 */
	public void newGoods() {
		// The TypeToken carries the generic type BaseModel<UIProductSearchResul> so the reply can
		// be parsed, and 10 is the code that onSuccess matches.
		Type t = new TypeToken<BaseModel<UIProductSearchResul>>() {
		}.getType();
		BaseAsyncTask<UIProductSearchResul> task = new BaseAsyncTask<UIProductSearchResul>(
				this, t, 10, false);

		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("keyword", "");// 搜索关键字
		// The page is sent as text, with 10 items per page.
		datas.put("page", page + "");// 页码
		datas.put("pagesize", "10");// 每页搜索10条
		datas.put("sort", price_id);// 排序
		if (classify_id == "") {
			datas.put("category", "");
		} else {
			datas.put("category", classify_id);
		}
		if (TextUtils.isEmpty(brand_id)) {
			datas.put("brand", "");// 品牌ID
		} else {
			datas.put("brand", brand_id);// 品牌ID
		}
		datas.put("price", "");// 价格区间
		datas.put("country", "");// 国家
		datas.put("iscross", "");
		datas.put("spell", "");
		datas.put("autoselect", "");
		// newProduct "1" limits the search to new products. Price, country and the other fields go
		// out empty.
		datas.put("newProduct", "1");// 新品
		task.execute(datas);

	}

	// 弹出商品分类popwindow
	private void classifyPop(View view) {
		View popupWindowView = inflater.inflate(
				R.layout.pop_new_goods_classify, null);
		gv_classify = (MyGridView) popupWindowView.findViewById(R.id.gv_classify);
		// The popup fills the screen and takes focus. Setting a background drawable lets a focused
		// PopupWindow close on the back key.
		popupWindow_classify = new PopupWindow(popupWindowView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow_classify.setBackgroundDrawable(new BitmapDrawable());
		popupWindow_classify.setOutsideTouchable(false);
		popupWindow_classify.setFocusable(true);
		classifyAdapter = new NewGoodsClassifyAdapter(this, categoryListObjs);
		gv_classify.setAdapter(classifyAdapter);

		gv_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Picking a category stores its level id, highlights that cell, resets page to 1,
				// reloads and closes the popup.
				classify_id = categoryListObjs.get(position).getCategoryIdLevel();
				classifyAdapter.setseleteItem(position);
				classifyAdapter.notifyDataSetChanged();
				page = 1;
				if (NetworkUtils.isNetworkConnected(NewGoodsActivity.this)) {
					newGoods();
				} else {
					showToast("无网络链接");
				}
				popupWindow_classify.dismiss();
			}
		});
		popupWindow_classify.showAsDropDown(view);

	}

	// 弹出品牌popwindow
	private void brandPop(View view) {
		View popupWindowView = inflater.inflate(R.layout.pop_new_goods_brand,
				null);
		gv_brand = (GridView) popupWindowView.findViewById(R.id.gv_brand);
		tv_cancels = (TextView) popupWindowView.findViewById(R.id.tv_cancels);
		tv_cancels.setOnClickListener(this);
		tv_sures = (TextView) popupWindowView.findViewById(R.id.tv_sures);
		tv_sures.setOnClickListener(this);
		// The brand popup is rebuilt on each open with a new adapter over the shared
		// brandListObjs. Its buttons are handled in onClick.
		popupWindow_brand = new PopupWindow(popupWindowView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow_brand.setBackgroundDrawable(new BitmapDrawable());
		popupWindow_brand.setOutsideTouchable(false);
		popupWindow_brand.setFocusable(true);

		brandAdapter = new NewGoodsBrandAdapter(this, brandListObjs);
		gv_brand.setAdapter(brandAdapter);
		brandAdapter.notifyDataSetChanged();

		gv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {

				// Tapping a brand only toggles its checked flag and resets page. No request is
				// sent until the confirm button.
				SparseBooleanArray sparseBooleanArray = brandAdapter
						.getBooleanArray();
				if (sparseBooleanArray.get(position, false)) {
					sparseBooleanArray.put(position, false);
				} else {
					sparseBooleanArray.put(position, true);
				}
				brandAdapter.notifyDataSetInvalidated();
				page = 1;

			}
		});
		popupWindow_brand.showAsDropDown(view);

	}

	@Override
	protected void refreshView() {

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// 上拉刷新，加载数据
		if (NetworkUtils.isNetworkConnected(this)) {
			// page is raised before the request. onSuccess then appends the new items or moves
			// page back if the page came back empty.
			page = page + 1;
			newGoods();
		} else {
			showToast("无网络链接");
		}
		// The gesture is marked complete right away, without waiting for the reply.
		pl_listviewss.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// 下拉刷新，从第一页重新加载
		if (NetworkUtils.isNetworkConnected(this)) {
			// Asks for the first page again, which onSuccess uses to replace the list.
			page = 1;
			newGoods();
		} else {
			showToast("无网络链接");
		}
		pl_listviewss.onHeaderRefreshComplete();
	}
}
