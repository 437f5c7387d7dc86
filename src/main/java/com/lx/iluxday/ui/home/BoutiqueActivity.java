/*
 * Shows a paged product grid that is loaded from a search request, with tabs for default order,
 * newest and price order, plus a filter popup for price, origin and brand. getData copies intent
 * extras into the query fields, findView wires the views and starts the first fetch, and newGoods
 * turns those fields plus page into the request map. onSuccess handles request code 10 by
 * replacing or appending to the grid list. The popup fills its lists from the last response on its
 * first opening only, and its selections go into the sx_ fields, which newGoods prefers over the
 * intent values.
 */
package com.lx.iluxday.ui.home;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.BoutiqueclassifyBrandListAdapter;
import com.lx.iluxday.adapter.BoutiqueclassifyCountryListAdapter;
import com.lx.iluxday.adapter.BoutiqueclassifyNameListAdapter;
import com.lx.iluxday.adapter.BoutiqueclassifyPriceListAdapter;
import com.lx.iluxday.adapter.NewGoodsAdapter;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.BoutipueClassidyObj;
import com.lx.iluxday.obj.BrandListObj;
import com.lx.iluxday.obj.CountryListObj;
import com.lx.iluxday.obj.PriceListObj;
import com.lx.iluxday.obj.ProductListItemsObj;
import com.lx.iluxday.obj.UIProductSearchResul;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.PullToRefreshView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 精品
 */
public class BoutiqueActivity extends BaseInteractActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	private ImageView iv_back;
	private TextView title, tv_true, tv_cancel, tv_price, tv_location,
			tv_brand_name, tv_synthesis, tv_new, tv_prices, tv_filtrate,
			tv_no_data;
	private ImageView iv_synthesis_line, iv_new_line, iv_prices,
			iv_filtrate_line, iv_prices_line;
	private GridView gv_boutique;
	private RelativeLayout rl_synthesis, rl_new, rl_prices, rl_filtrate,rl_top_navigation;
	private ListView lv_classify_name, lv_classify_content;
	private PopupWindow popupWindow;
	private BoutiqueclassifyNameListAdapter boutiqueclassifyNameListAdapter;
	private BoutiqueclassifyPriceListAdapter priceListAdapter;
	private BoutiqueclassifyBrandListAdapter brandListAdapter;
	private BoutiqueclassifyCountryListAdapter countryListAdapter;
	private LayoutInflater inflater;
	/**
	 * Flipped on each price tap. While false, the next tap picks descending order "7" and shows
	 * ic_down, so taps one, two and three send "7", "6" and "7".
	 */
	private boolean is_price_up = false;
	private PullToRefreshView pl_boutique;
	private NewGoodsAdapter goodsAdapter;
	/**
	 * Handed to goodsAdapter in findView. The code clears and appends to this same list and then
	 * calls notifyDataSetChanged, rather than assigning a new list.
	 */
	private ArrayList<ProductListItemsObj> productListItemsObjs = new ArrayList<ProductListItemsObj>();
	/**
	 * Data of the last code-0 response for request 10. It stays null until then, and the filter
	 * tab refuses to open while it is null.
	 */
	private UIProductSearchResul productSearchResul;
	/**
	 * An empty string means the value is unset. The sx_ values come from the filter popup and take
	 * precedence in newGoods over country_id, price and brand. classid records which filter
	 * category the popup is showing.
	 */
	private String country_id = "", title_name = "", price = "", sort = "",
			brand = "", category_id = "", search_key = "", sx_country_id = "",
			sx_brand = "", sx_price = "", classid = "";
	/**
	 * One-based page number, sent with a page size of 10. The footer pull raises it, and onSuccess
	 * lowers it again when that page comes back empty.
	 */
	private int page = 1;
	private ArrayList<BoutipueClassidyObj> classidyObjs, classify_name;
	private ArrayList<PriceListObj> priceListObjs;
	private ArrayList<CountryListObj> countryListObjs;
	private ArrayList<BrandListObj> brandListObjs;
	private HashMap<Integer, SparseBooleanArray> selectedPostionOnSection;
	/**
	 * Set true in findView and false after the first classifyPop, so the filter lists are copied
	 * from a response only once.
	 */
	private boolean isFirstLoadData = false;

	public BoutiqueActivity() {
		super(R.layout.act_boutique, false);
	}

	/**
	 * Each tab sets its own text and underline as selected and clears the other three before it
	 * refetches. Every path that refetches sets page to 1 first, so onSuccess replaces the list
	 * instead of appending.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_synthesis:
			tv_synthesis.setSelected(true);
			tv_new.setSelected(false);
			tv_prices.setSelected(false);
			tv_filtrate.setSelected(false);
			iv_synthesis_line.setSelected(true);
			iv_new_line.setSelected(false);
			iv_filtrate_line.setSelected(false);
			iv_prices_line.setSelected(false);
			// The default tab clears the order. It does not empty the grid itself; onSuccess
			// replaces the items when page 1 returns results.
			price = "";
			sort = "";
			page = 1;
			if (NetworkUtils.isNetworkConnected(this)) {
				newGoods();
			} else {
				showToast("无网络链接");
			}
			break;
		case R.id.rl_new:// 新品
			tv_synthesis.setSelected(false);
			tv_new.setSelected(true);
			tv_prices.setSelected(false);
			tv_filtrate.setSelected(false);
			iv_synthesis_line.setSelected(false);
			iv_new_line.setSelected(true);
			iv_filtrate_line.setSelected(false);
			iv_prices_line.setSelected(false);
			// Sort "2" is newest first. Unlike the other tabs, nothing is shown when there is no
			// network.
			sort = "2";
			page = 1;
			if (NetworkUtils.isNetworkConnected(this)) {
				newGoods();
			}
			break;
		case R.id.rl_prices:// 价格
			tv_synthesis.setSelected(false);
			tv_new.setSelected(false);
			tv_prices.setSelected(true);
			tv_filtrate.setSelected(false);
			iv_synthesis_line.setSelected(false);
			iv_new_line.setSelected(false);
			iv_filtrate_line.setSelected(false);
			iv_prices_line.setSelected(true);
			if (is_price_up == false) {
				iv_prices.setBackgroundResource(R.drawable.ic_down);
				is_price_up = true;
				sort = "7";// 降序
			} else {
				iv_prices.setBackgroundResource(R.drawable.ic_up);
				is_price_up = false;
				sort = "6";// 升序
			}
			if (NetworkUtils.isNetworkConnected(this)) {
				page = 1;
				// The grid is emptied at once, so items in the old order are not visible while the
				// new page is requested.
				productListItemsObjs.clear();
				goodsAdapter.notifyDataSetChanged();
				newGoods();
			}
			break;
		case R.id.rl_filtrate:// 筛选
			// The popup's price, origin and brand lists are read from productSearchResul, so it
			// cannot be built before a response has arrived.
			if (productSearchResul == null) {
				showToast("暂无数据");
				break;
			}
			tv_synthesis.setSelected(false);
			tv_new.setSelected(false);
			tv_prices.setSelected(false);
			tv_filtrate.setSelected(true);
			iv_synthesis_line.setSelected(false);
			iv_new_line.setSelected(false);
			iv_prices_line.setSelected(false);
			iv_filtrate_line.setSelected(true);
			// An exception thrown while building the popup is printed and dropped, and the tab
			// stays marked as selected.
			try {
				classifyPop(rl_filtrate);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_cancel:
			// Clears the filter values and selection marks and shows the price list again. Nothing
			// is fetched until tv_true is tapped.
			classid = "";
			sx_price = "";
			sx_country_id = "";
			sx_brand = "";
			tv_price.setVisibility(View.GONE);
			tv_location.setVisibility(View.GONE);
			tv_brand_name.setVisibility(View.GONE);
			if (priceListAdapter != null) {
				priceListAdapter.clearSparseBooleanArray();
				priceListAdapter.notifyDataSetChanged();
			}
			if (countryListAdapter != null) {
				countryListAdapter.clearSparseBooleanArray();
				countryListAdapter.notifyDataSetChanged();
			}
			if (brandListAdapter != null) {
				brandListAdapter.clearSparseBooleanArray();
				brandListAdapter.notifyDataSetChanged();
			}
			// Passing -1 clears the category highlight. The content list reverts to prices while
			// classid stays empty, which the content click handler treats as the price category.
			boutiqueclassifyNameListAdapter.setselectItem(-1);
			boutiqueclassifyNameListAdapter.notifyDataSetChanged();
			lv_classify_content.setAdapter(priceListAdapter);
			break;

		case R.id.iv_back:
			// Result code 4 is the same one the back key returns in onKeyDown.
			setResult(4);
			finish();
			break;
		case R.id.rl_top_navigation:
			gv_boutique.setSelection(0);
			break;
		// Applies the popup selections by fetching page 1 again with the sx_ values. The popup is
		// dismissed even when there is no network.
		case R.id.tv_true:
			if (NetworkUtils.isNetworkConnected(this)) {
				productListItemsObjs.clear();
				page = 1;
				newGoods();
			} else {
				showToast("无网络链接");
			}
			popupWindow.dismiss();
			break;

		default:
			break;
		}

	}

	/**
	 * Only request code 10, the code newGoods gives BaseAsyncTask, is handled. A response with
	 * items replaces the list on page 1 and is appended otherwise. An empty response on a later
	 * page moves page back by one, so a request for page 3 that returns nothing leaves page at 2
	 * and the next pull asks for 3 again. An empty first page shows tv_no_data only if the list is
	 * already empty.
	 */
	@Override
	public void onSuccess(BaseModel res) {
		switch (res.getInfCode()) {
		case 10:
			if (res.getCode() == 0) {
				productSearchResul = (UIProductSearchResul) res.getData();

				if (productSearchResul != null
						&& productSearchResul.getProductListItems().size() > 0) {
					if (page == 1) {
						productListItemsObjs.clear();
					}

					productListItemsObjs.addAll(productSearchResul
							.getProductListItems());

					tv_no_data.setVisibility(View.GONE);
					pl_boutique.setVisibility(View.VISIBLE);
					goodsAdapter.notifyDataSetChanged();
				} else {
					if (page != 1) {
						page--;
					} else if (page == 1 && productListItemsObjs.size() == 0) {
						tv_no_data.setVisibility(View.VISIBLE);
						pl_boutique.setVisibility(View.GONE);
						productListItemsObjs.clear();
					}
				}
			}
			goodsAdapter.notifyDataSetChanged();
			// The listener is set again after every response. Position indexes
			// productListItemsObjs, whose product ID is passed to the detail screen as goods_id.
			gv_boutique
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("goods_id",
									productListItemsObjs.get(position)
											.getProductID());
							startActivity(GoodsDetailAtv.class, map);
						}
					});
			break;
		default:
			break;

		}

	}

	/**
	 * BrandID is read first. A "data" map, when present, supplies country, title and keyword.
	 * Otherwise separate extras supply category, brand and keyword, and a "brand" extra overwrites
	 * any BrandID value.
	 */
	@Override
	protected void getData() {
		String BrandID =getIntent().getStringExtra("BrandID");
		if(!TextUtils.isEmpty(BrandID)){
			brand = BrandID;
		}

		// The map uses the keys county_id and county_name for the country values, spelled as
		// shown.
		HashMap<String, String> map = (HashMap<String, String>) getIntent()
				.getSerializableExtra("data");
		if (map != null) {

			if (map.get("county_id") != null) {
				country_id = map.get("county_id");
			}
			if (map.get("county_name") != null) {
				title_name = map.get("county_name");
			}
			if (map.get("search_key") != null) {
				search_key = map.get("search_key");
			}
		} else {
			if (getIntent().getStringExtra("cate_name") != null) {
				title_name = getIntent().getStringExtra("cate_name");
			}
			if (getIntent().getStringExtra("cate_id") != null) {
				category_id = getIntent().getStringExtra("cate_id");
			}
			if (getIntent().getSerializableExtra("brand") != null) {
				brand = (String) getIntent().getSerializableExtra("brand");
			}
			if (getIntent().getSerializableExtra("search_key") != null) {
				search_key = (String) getIntent().getSerializableExtra(
						"search_key");
			}
		}
	}

	/**
	 * goodsAdapter is created and attached before the first newGoods call, because onSuccess
	 * notifies it. The filter lists are created at the end, and they are only used once
	 * classifyPop runs after a response has set productSearchResul.
	 */
	@Override
	protected void findView() {

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("商品列表");
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rl_synthesis = (RelativeLayout) findViewById(R.id.rl_synthesis);
		rl_synthesis.setOnClickListener(this);
		rl_new = (RelativeLayout) findViewById(R.id.rl_new);
		rl_new.setOnClickListener(this);
		rl_prices = (RelativeLayout) findViewById(R.id.rl_prices);
		rl_prices.setOnClickListener(this);
		rl_filtrate = (RelativeLayout) findViewById(R.id.rl_filtrate);
		rl_filtrate.setOnClickListener(this);
		tv_synthesis = (TextView) findViewById(R.id.tv_synthesis);
		tv_new = (TextView) findViewById(R.id.tv_new);
		tv_prices = (TextView) findViewById(R.id.tv_prices);
		tv_filtrate = (TextView) findViewById(R.id.tv_filtrate);
		iv_synthesis_line = (ImageView) findViewById(R.id.iv_synthesis_line);
		iv_new_line = (ImageView) findViewById(R.id.iv_new_line);
		iv_prices = (ImageView) findViewById(R.id.iv_prices);
		iv_filtrate_line = (ImageView) findViewById(R.id.iv_filtrate_line);
		iv_prices_line = (ImageView) findViewById(R.id.iv_prices_line);

		pl_boutique = (PullToRefreshView) findViewById(R.id.pl_boutique);
		pl_boutique.setOnHeaderRefreshListener(this);
		pl_boutique.setOnFooterRefreshListener(this);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);

		tv_synthesis.setSelected(true);
		iv_synthesis_line.setSelected(true);

		gv_boutique = (GridView) findViewById(R.id.gv_boutique);
		goodsAdapter = new NewGoodsAdapter(BoutiqueActivity.this,
				productListItemsObjs);
		gv_boutique.setAdapter(goodsAdapter);

		if (NetworkUtils.isNetworkConnected(this)) {
			newGoods();
		} else {
			showToast("无网络链接");
		}
		selectedPostionOnSection = new HashMap<Integer, SparseBooleanArray>();

		rl_top_navigation = (RelativeLayout) findViewById(R.id.rl_top_navigation);
		rl_top_navigation.setOnClickListener(this);
		
		// Lets the first popup opening copy the price, country and brand lists out of the
		// response.
		isFirstLoadData = true;

		priceListObjs = new ArrayList<PriceListObj>();
		countryListObjs = new ArrayList<CountryListObj>();
		brandListObjs = new ArrayList<BrandListObj>();
	}

	/**
	 * Every request key is always put into the map, and unset values are sent as empty strings.
	 * Fields are read at call time, so callers set page, sort and the filter values before
	 * calling.
	 */
	public void newGoods() {
		Type t = new TypeToken<BaseModel<UIProductSearchResul>>() {
		}.getType();
		BaseAsyncTask<UIProductSearchResul> task = new BaseAsyncTask<UIProductSearchResul>(
				this, t, 10, false);
		HashMap<String, String> datas = new HashMap<String, String>();

		if (search_key != "") {
			datas.put("keyword", search_key);
		} else {
			datas.put("keyword", "");
		}
		datas.put("page", "" + page);
		datas.put("pagesize", "10");
		if (sort != "") {
			datas.put("sort", sort);// 排序
		} else {
			datas.put("sort", "");// 排序
		}
		if (category_id != "") {
			datas.put("category", category_id);// 商品类ID
		} else {
			datas.put("category", "");// 商品类ID
		}
		// A non-empty sx_brand only shows that some brand was tapped. The actual IDs come from
		// every position still marked true, joined with commas and with the last comma dropped, so
		// marks at positions 0 and 2 send "idA,idC".
		if (!sx_brand.equals("")) {
			StringBuffer sb = new StringBuffer();

			// the array is keyed by list position, so walk its stored keys
			SparseBooleanArray selectedBrands = brandListAdapter.getSparseBooleanArray();
			for (int i = 0; i < selectedBrands.size(); i++) {
				if (selectedBrands.valueAt(i)) {
					sb.append(brandListObjs.get(selectedBrands.keyAt(i)).getBrandID());
					sb.append(",");
				}

			}
			if (!sb.toString().isEmpty()) {
				datas.put("brand", sb.toString().substring(0, sb.length() - 1));// 品牌ID
			} else {
				// If no brand is still marked true, fall back to the brand passed in the intent,
				// if any.
				datas.put("brand", brand);// 品牌ID
			}
		} else if (brand != "") {
			datas.put("brand", brand);// 品牌ID
		} else {
			datas.put("brand", "");// 品牌ID
		}

		// A popup price, which holds the tapped item's price range text, takes precedence over the
		// price field.
		if (!sx_price.equals("")) {
			datas.put("price", sx_price);// 价格ID
		} else if (price != "") {
			datas.put("price", price);// 价格ID
		} else {
			datas.put("price", "");
		}
		// A popup country takes precedence over the country from the intent map.
		if (!sx_country_id.equals("")) {
			datas.put("country", sx_country_id);// 国家ID
		} else if (country_id != "") {
			datas.put("country", country_id);// 国家ID
		} else {
			datas.put("country", "");// 国家ID
		}
		datas.put("iscross", "");// 跨境集货
		datas.put("spell", "");// 搜索框拼音
		datas.put("autoselect", "");// 是否自选 整数
		datas.put("newProduct", "");// 是否新产品 整数
		// Request code 10 passed to the task is the code onSuccess switches on.
		task.execute(datas);
	}

	@Override
	protected void refreshView() {

	}

	/**
	 * A back press that is not a key repeat returns result 4 and finishes, which is the same as
	 * tapping iv_back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setResult(4);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Inflates a new popup view and name adapter on each opening, and points tv_true, tv_cancel
	 * and the three label fields at the new views so that onClick acts on the popup that is
	 * showing. The three categories are fixed with ids 1001, 1002 and 1003. The content adapters
	 * are created on the first opening and reused afterward.
	 */
	@SuppressWarnings("deprecation")
	private void classifyPop(View v) {
		final View view = inflater.inflate(R.layout.pop_boutique, null);

		lv_classify_name = (ListView) view.findViewById(R.id.lv_classify_name);
		lv_classify_content = (ListView) view
				.findViewById(R.id.lv_classify_content);
		tv_true = (TextView) view.findViewById(R.id.tv_true);
		tv_true.setOnClickListener(this);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);

		tv_price = (TextView) view.findViewById(R.id.tv_price);
		tv_location = (TextView) view.findViewById(R.id.tv_location);
		tv_brand_name = (TextView) view.findViewById(R.id.tv_brand_name);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		classidyObjs = new ArrayList<BoutipueClassidyObj>();
		BoutipueClassidyObj classidyObj1 = new BoutipueClassidyObj();
		classidyObj1.id = "1001";
		classidyObj1.name = "价格";
		classidyObjs.add(classidyObj1);

		BoutipueClassidyObj classidyObj2 = new BoutipueClassidyObj();
		classidyObj2.id = "1002";
		classidyObj2.name = "所属地";
		classidyObjs.add(classidyObj2);

		BoutipueClassidyObj classidyObj3 = new BoutipueClassidyObj();
		classidyObj3.id = "1003";
		classidyObj3.name = "品牌";
		classidyObjs.add(classidyObj3);

		classify_name = new ArrayList<BoutipueClassidyObj>();
		classify_name.addAll(classidyObjs);
		boutiqueclassifyNameListAdapter = new BoutiqueclassifyNameListAdapter(
				BoutiqueActivity.this, classify_name);
		lv_classify_name.setAdapter(boutiqueclassifyNameListAdapter);
		boutiqueclassifyNameListAdapter.notifyDataSetChanged();

		// On later openings these lists are not refreshed, so they keep the first response's
		// options even after other searches. If a list was null, its adapter stays null.
		if (productSearchResul.getPriceList() != null && isFirstLoadData) {
			priceListObjs.addAll(productSearchResul.getPriceList());// 考虑去重
			priceListAdapter = new BoutiqueclassifyPriceListAdapter(
					BoutiqueActivity.this, priceListObjs);
		}

		if (productSearchResul.getCountryList() != null
				&& isFirstLoadData) {
			countryListObjs.addAll(productSearchResul.getCountryList());
			countryListAdapter = new BoutiqueclassifyCountryListAdapter(
					BoutiqueActivity.this, countryListObjs);
		}
		if (productSearchResul.getBrandList() != null && isFirstLoadData) {
			brandListObjs.addAll(productSearchResul.getBrandList());
			brandListAdapter = new BoutiqueclassifyBrandListAdapter(
					BoutiqueActivity.this, brandListObjs);
		}
		lv_classify_content.setAdapter(priceListAdapter);
		// The price list is shown first, so classid starts at 1001 to match it.
		classid = "1001";

		lv_classify_name
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						boutiqueclassifyNameListAdapter.setselectItem(position);
						boutiqueclassifyNameListAdapter.notifyDataSetChanged();
						// Stores the category id so that content clicks update the right filter.
						classid = classify_name.get(position).getId();
						if (classify_name.get(position).getId()
								.equals(classidyObj1.getId())) {
							lv_classify_content.setAdapter(priceListAdapter);

						} else if (classify_name.get(position).getId()
								.equals(classidyObj2.getId())) {

							lv_classify_content.setAdapter(countryListAdapter);
						} else if (classify_name.get(position).getId()
								.equals(classidyObj3.getId())) {

							lv_classify_content.setAdapter(brandListAdapter);
						}
					}

				});
		lv_classify_content
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					int p = -1;

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Price is single-select: the tapped row is marked true and every other
						// row false. An empty classid, which is left after cancel, also takes this
						// branch.
						if (classid.equals(classidyObj1.getId())||TextUtils.isEmpty(classid)) {
							priceListAdapter.getSparseBooleanArray().put(
									position, true);
							for (int i = 0; i < priceListAdapter.getCount(); i++) {
								if (i != position) {
									priceListAdapter.getSparseBooleanArray()
											.put(i, false);
									page = 1;
								}
							}
							priceListAdapter.notifyDataSetInvalidated();
							sx_price = priceListObjs.get(position)
									.getPriceRange();
							tv_price.setText(sx_price);
							tv_price.setVisibility(View.VISIBLE);
						} else if (classid.equals(classidyObj2.getId())) {
							countryListAdapter.getSparseBooleanArray().put(
									position, true);
							for (int i = 0; i < countryListAdapter.getCount(); i++) {
								if (i != position) {
									countryListAdapter.getSparseBooleanArray()
											.put(i, false);
									page = 1;
								}
							}
							countryListAdapter.notifyDataSetInvalidated();
							sx_country_id = countryListObjs.get(position)
									.getCountryID();
							tv_location
									.setText(countryListObjs.get(position)
											.getCountryName());
							tv_location.setVisibility(View.VISIBLE);
						} else if (classid.equals(classidyObj3.getId())) {
							// Brand toggles, so several brands can stay marked. sx_brand takes the
							// last tapped ID even when that tap removed a mark. Tapping one brand
							// twice therefore leaves none marked, and newGoods falls back to the
							// intent brand.
							SparseBooleanArray mSparseBooleanArray = brandListAdapter
									.getSparseBooleanArray();
							if (mSparseBooleanArray.get(position, false)) {
								mSparseBooleanArray.put(position, false);
							} else {

								mSparseBooleanArray.put(position, true);
							}
							brandListAdapter.notifyDataSetInvalidated();

							sx_brand = brandListObjs.get(position).getBrandID();
							tv_brand_name.setText(brandListObjs.get(position)
									.getBrandName());
							tv_brand_name.setVisibility(View.VISIBLE);

						}
					}

				});
		popupWindow.showAsDropDown(v);
		// Later openings skip copying the lists and reuse the existing adapters along with their
		// marks.
		isFirstLoadData = false;
	}

	/**
	 * Requests the next page. The complete call is made right away and does not wait for the
	 * response.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (NetworkUtils.isNetworkConnected(this)) {
			page++;
			newGoods();
		} else {
			showToast("无网络链接");
		}
		pl_boutique.onFooterRefreshComplete();
	}

	/**
	 * Reloads page 1, which onSuccess uses to replace the list when items come back.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (NetworkUtils.isNetworkConnected(this)) {
			page = 1;
			newGoods();
		} else {
			showToast("无网络链接");
		}
		pl_boutique.onHeaderRefreshComplete();
	}
}
