/*
 * Backs a shopping-cart ListView in which each row is a SlideView wrapping the cart item layout:
 * it shows image, price, discount badge, line total, tax and a quantity stepper, and a swipe
 * reveals delete and move-to-collection actions. Selection is kept in three structures that
 * notifyCheckedChanged rebuilds together: inCartMap (checked ShopCartProductIDs),
 * sparseBooleanArray (checked flag per position) and check_list (copies of the checked items).
 * notifyCheckedChanged also returns the checked total. Checkbox and quantity changes are reported
 * through a SHOPPING_CAR_TOTAL_PRICE broadcast; for discount products it is sent only after a
 * successful server reply, which may also replace the unit price. The context must be a MainAtv,
 * and the four-argument constructor is the one that creates the selection structures.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.R;
import com.lx.iluxday.finals.PreferenceFinals;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.obj.ShoppingCarItem;
import com.lx.iluxday.sildeview.SlideView;
import com.lx.iluxday.ui.view.activity.MainAtv;
import com.lx.iluxday.util.MySparseBooleanArray;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.Header;

public class SlideAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	/**
	 * The row whose actions are currently slid open; the slide listener in getView shrinks it when
	 * a different row slides, so opening one row closes the previous one.
	 */
	public SlideView mLastSlideViewWithStatusOn;
	Context mContext;
	/**
	 * Shared scratch value: click handlers store a row total here, and notifyCheckedChanged
	 * overwrites it with the sum of checked rows.
	 */
	double price = 0;
	ArrayList<ShoppingCarItem> mlistobj; 
	/**
	 * Set true by the last checkbox check and false by any uncheck or quantity change; read
	 * through ischecked().
	 */
	boolean checked = false;
	public boolean ischeckedAllVisible = false;
	/**
	 * Codes sent as checked_all_isvisible: "-1" before any change, "1" when every row is in
	 * inCartMap, "2" when none is, "0" otherwise.
	 */
	private String isvisible = "-1";//全选状态标记
	/**
	 * Set true when a check leaves every row selected, and false by any uncheck or quantity
	 * change; read through notecheckAll().
	 */
	boolean notcheckedall = false;
	public OnCustomListener mlistener;
	/**
	 * Holds the last position passed to getView, which is not necessarily the row the user
	 * touched.
	 */
	public int item_position = 0;
	/**
	 * Formats with at least one integer digit and exactly two decimals using default-locale
	 * symbols, e.g. 3 gives "3.00" and 0.5 gives "0.50".
	 */
	public DecimalFormat df = new DecimalFormat("######0.00");
	/**
	 * Stores only the list, context and empty view; the listener, selection arrays, inCartMap and
	 * check_list are not created by this constructor.
	 */
	public SlideAdapter(Context context,View _noRecordView,ArrayList<ShoppingCarItem> list)
	{
		mlistobj = list;
		mContext = context;
		noRecordView = _noRecordView;
	}
	/**
	 * When true, notifyDataSetChanged skips re-seeding the selection array from the items' isCheck
	 * values.
	 */
	private boolean isNONeedRefresh;
	View noRecordView;
	
	public SlideAdapter(Context context,View _noRecordView,ArrayList<ShoppingCarItem> list,OnCustomListener _mlistener)
	{
		mlistobj = list;
		mContext = context;
		mlistener = _mlistener;
		noRecordView = _noRecordView;
		// These two arrays are fixed references (all true / all false) that isAllCheck and
		// isAllUncheck compare the live array against.
		allCheckSpba = new SparseBooleanArray(list.size());
		allUnCheckSpba = new SparseBooleanArray(list.size());
		sparseBooleanArray = new MySparseBooleanArray(list.size());
		// Must run after the three arrays exist and mlistobj is set, because it fills all three
		// from the list.
		initSparseBooleanArray(list.size());
		check_list = new ArrayList<ShoppingCarItem>();
		inCartMap = new HashMap<String, Boolean>();
	}
	private SparseBooleanArray allCheckSpba, allUnCheckSpba;
	private MySparseBooleanArray sparseBooleanArray;

	public ArrayList<ShoppingCarItem> getMlistobj() {
		return mlistobj;
	}
	public MySparseBooleanArray getSparseBooleanArray() {
		return sparseBooleanArray;
	}

	public void setSparseBooleanArray(MySparseBooleanArray sparseBooleanArray) {
		this.sparseBooleanArray = sparseBooleanArray;
	}

	/**
	 * Seeds per-position checked flags from each item's isCheck: "0" means unchecked, anything
	 * else means checked, and the last position is forced to true. For example, isCheck values
	 * "0","1","0" give false,true,true. A count of 0 leaves every array empty.
	 */
	private void initSparseBooleanArray(int count) {
		for(int position=0; position<count; position++) {
			if("0".equals(mlistobj.get(position).getIsCheck())){
				sparseBooleanArray.put(position, false);
			}else{
				sparseBooleanArray.put(position, true);
			}
			if(position == count-1){
				sparseBooleanArray.put(position, true);
			}
			allCheckSpba.put(position, true);
			allUnCheckSpba.put(position, false);
		}
	}

	/**
	 * 判断两个SparseBooleanArray是不是同值
	 * @param sourceArray 源数组
	 * @param referenceArray 对比数组
	 */
	private boolean isAllCheck(SparseBooleanArray sourceArray, SparseBooleanArray referenceArray) {
		// Compares by key 0..size-1 rather than by index. A key missing from either array reads as
		// false, and an empty source returns true.
		boolean result = true;
		for(int i=0; i<sourceArray.size(); i++) {
			if(sourceArray.get(i) != referenceArray.get(i)) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * 判断两个SparseBooleanArray是不是同值
	 * @param sourceArray 源数组
	 * @param referenceArray 对比数组
	 */
	private boolean isAllUncheck(SparseBooleanArray sourceArray, SparseBooleanArray referenceArray) {
		// Same comparison as isAllCheck, intended for use with the all-false reference array.
		boolean result = true;
		for(int i=0; i<sourceArray.size(); i++) {
			if(sourceArray.get(i) != referenceArray.get(i)) {
				result = false;
				break;
			}
		}
		return result;
	}


	@Override
	public int getCount() {
		int count = mlistobj.size();

		return count;
	}


	@Override
	public Object getItem(int position) {
		return mlistobj.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are removed.
		return position;
	}

	private DisplayImageOptions displayImageOptions;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {						//主要方法加载List项布局
		// Recycled rows arrive as the SlideView returned earlier, so the cast holds for every
		// convertView this adapter produced.
		SlideView slideView = (SlideView) convertView;															//convertView 相当于 View 的缓存器
		ViewHolder holder;
		item_position = position;
		final ShoppingCarItem item = mlistobj.get(position);

		// On first use, a row is inflated and wrapped in a SlideView, and its child views are
		// cached in a ViewHolder stored as the tag.
		if (slideView == null)		{
			mInflater = LayoutInflater.from(mContext); 
			View itemView = mInflater.inflate(R.layout.lv_shopping_car, null);	//解析列表项XML文件获取单个布局View
			slideView = new SlideView(mContext);
			slideView.setContentView(itemView);
			holder = new ViewHolder();
			holder.iv_check_box = (CheckBox)itemView.findViewById(R.id.iv_check_box);	//获取该layout下的组件

			holder.iv_goods_img = (ImageView)itemView.findViewById(R.id.iv_goods_img);
			holder.tv_subtract = (TextView)itemView.findViewById(R.id.tv_subtract);
			holder.tv_goods_number = (EditText)itemView.findViewById(R.id.tv_goods_numbers);
			holder.tv_add = (TextView)itemView.findViewById(R.id.tv_add);

			holder.tv_goods_name = (TextView)itemView.findViewById(R.id.tv_goods_name);
			holder.tv_specification = (TextView)itemView.findViewById(R.id.tv_specification);
			holder.tv_price = (TextView)itemView.findViewById(R.id.tv_price);
			holder.tv_total = (TextView)itemView.findViewById(R.id.tv_total);
			holder.ll_taxes_and_dues = (LinearLayout) itemView.findViewById(R.id.ll_taxes_and_dues);
			holder.tv_taxes_and_dues = (TextView) itemView.findViewById(R.id.tv_taxes_and_dues);
			holder.ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
			holder.ll_goods = (LinearLayout) itemView.findViewById(R.id.ll_goods);
			// Delete and move-to-collection are looked up on the SlideView rather than the
			// inflated item layout, since they belong to the slide container.
			holder.delete = (TextView)slideView.findViewById(R.id.delete);
			holder.moveToCollection = (TextView)slideView.findViewById(R.id.tv_move_to_collection);
			slideView.setOnSlideListener(new SlideView.OnSlideListener(){						//slideView 对应布局是删除和添加到收藏
				@Override
				public void onSlide(View view, int status) {
					// Any slide on a different row closes the previously open row; status 2 marks
					// this row as the new open one.
					if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view)	//当列表已经不处于正常状态时，点击其他区域则不去进行项目间切换
					{
						mLastSlideViewWithStatusOn.shrink();
					}
					if (status == 2)					//滑动列表时执行向右松手之后将进入删除与添加到收藏按钮的动画
					{
						mLastSlideViewWithStatusOn = (SlideView)view;
					}
				}
			});
			slideView.setTag(holder);
		}else{
			holder = (ViewHolder) slideView.getTag();
		}

		// Everything below rebinds on every call, because a recycled row may still show another
		// item's data.
		F.loadImageGoodsPicDefault(item.getImageUrl(), holder.iv_goods_img);
		holder.tv_goods_name.setText(item.getProductName());
		holder.tv_specification.setText(item.getSpec());
		// The item's price, num, tax and storeNum are numeric strings; Double.parseDouble and
		// Integer.valueOf throw NumberFormatException otherwise.
		holder.tv_price.setText("￥" + df.format(Double.parseDouble(item.getPrice())));
		
		// Chooses the right-hand badge from the discount name. The else branch clears it so a
		// recycled row does not keep the previous item's badge.
		if("折扣价".equals(item.getDiscountName())){
			Drawable drawableRight = ContextCompat.getDrawable(mContext,R.mipmap.shoppingcar_icon_zhekou);
	        holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
		}else if("限购价".equals(item.getDiscountName())){
			Drawable drawableRight = ContextCompat.getDrawable(mContext,R.mipmap.shoppingcar_icon_xiangou);
	        holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
		}else if("闪购价".equals(item.getDiscountName())){
			Drawable drawableRight = ContextCompat.getDrawable(mContext,R.mipmap.shoppingcar_icon_shangou);
	        holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
		}else{
			holder.tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		// Line total is unit price times quantity, e.g. "12.5" × "3" displays ￥37.50.
		holder.tv_total.setText("￥" + df.format(
				Double.parseDouble(item.getPrice())*Double.parseDouble(item.getNum()))
				);
		holder.tv_goods_number.setText(item.getNum());
		// The quantity field is read-only, so only the add and subtract buttons change it, and
		// their handlers parse its text.
		holder.tv_goods_number.setEnabled(false);
		//是否跨境购标记
		if(item.getCrossBorder().equals("1")){
			
			// The tax row is shown only when CrossBorder is "1"; otherwise it is hidden with GONE
			// so it takes no space.
			holder.ll_taxes_and_dues.setVisibility(View.VISIBLE);
			holder.tv_taxes_and_dues.setText("￥" + df.format(
					Double.parseDouble(item.getTax()))
					);
			
		}else{
			holder.ll_taxes_and_dues.setVisibility(View.GONE);
		}
		// Add is enabled (selected) only while stock exceeds the quantity, e.g. stock 5 with
		// quantity 4 enables it, while stock 5 with quantity 5 disables it.
		if((Integer.valueOf(item.getStoreNum()) < Integer.valueOf(item.getNum()))){
			holder.tv_add.setSelected(false);
		}else if((Integer.valueOf(item.getStoreNum()) > Integer.valueOf(item.getNum()))){
			holder.tv_add.setSelected(true);
		}else{
			holder.tv_add.setSelected(false);	
		}

		// Keeps a link from the item to its current row and closes any slide state left on a
		// recycled row.
		item.slideView = slideView;
		item.slideView.shrink();
		final ViewHolder finalHolder = holder;
		// Listeners are re-set on every bind, replacing the earlier ones, so each captures the
		// current position and item. Every click reports to mlistener first, which must therefore
		// be non-null.
		holder.delete.setOnClickListener(new View.OnClickListener() {		//设置删除与添加到收藏按钮功能
			
			@Override
			public void onClick(View v) {
				mlistener.onCustomerListener(v, position);
				
			}
		});
		holder.moveToCollection.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mlistener.onCustomerListener(v, position);
			}
		});
		holder.iv_goods_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mlistener.onCustomerListener(v, position);
				
			}
		});
		holder.ll_goods.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mlistener.onCustomerListener(v, position);
				
			}
		});
		holder.tv_subtract.setOnClickListener(new View.OnClickListener() {	//设置减少购物车中商品数量功能
			@Override
			public void onClick(View v) {
				mlistener.onCustomerListener(v, position);
				// Works from the displayed quantity, not the item's num field.
				final int num = Integer.parseInt(finalHolder.tv_goods_number.getText().toString());
				// Quantity never drops below 1, e.g. 1 stays 1 and 3 becomes 2.
				final int tmNum = num > 1 ? num - 1 : num;
				item.setNum(tmNum + "");
					ShoppingCarItem ite = mlistobj.get(position);
					// The row total goes into the shared price field; a notifyCheckedChanged call
					// before the setText below would replace it with the checked-rows sum.
					price = Double.parseDouble(ite.getPrice()) * Double.parseDouble(ite.getNum());
					if (finalHolder.tv_subtract.isSelected()) {
						notifyCheckedChanged();				//商品金额根据选择购物车中商品数量进行更改
					}
					finalHolder.tv_total.setText("￥" +df.format(
							Double.parseDouble(String.valueOf(price))));
					finalHolder.tv_goods_number.setText(ite.getNum());
				// Rebuilds check_list and the selection array from inCartMap after the quantity
				// change.
				notifyCheckedChanged();
				isvisible = "0";
				notcheckedall = false;
				checked = false;
				// Discount products ask the server for the price at the new quantity using the
				// customer id from MainAtv, and the broadcast is sent only from the success
				// callback.
				if(ite.getIsDiscountProduct() == 1){
					MainAtv baseAty = (MainAtv)mContext;
					String productItemID = ite.getProductItemID();
					String url = String.format("Shopping/%s/SumPromptInfo/%s/%s", baseAty.getUserData().getCustomerID(),tmNum,productItemID);
					HttpClient.post(url, new StringHttpResponseHandler(mContext, false){
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							super.onSuccess(statusCode, headers, responseString);
							// An empty response ends here without a broadcast; any parse or cast
							// failure is caught below and likewise sends nothing.
							if (TextUtils.isEmpty(responseString)) return;
							try {
								JSONObject jo = JSON.parseObject(responseString);
								String desc = jo.getString("desc");
								jo.getIntValue("code");
								JSONObject data = jo.getJSONObject("data");
								if (data!=null) {
									String price = data.getString("Price");
									if (!TextUtils.isEmpty(price)) {
										item.setPrice(price);
										// Re-renders rows with the server price. Unless
										// isNONeedRefresh is set, this also re-seeds the selection
										// array from isCheck.
										notifyDataSetChanged();
									}
								}
								if (!TextUtils.isEmpty(desc)) {
									Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
								}
									Intent intent = new Intent();
									// notifyCheckedChanged runs while this argument is evaluated,
									// so check_list is already rebuilt when it is added as
									// select_list a few lines below.
									intent.putExtra("total_price", notifyCheckedChanged());  //价格变化
									System.out.println("slyprice"+notifyCheckedChanged());
									intent.putExtra("ShopCartProductID", item.getShopCartProductID());
									intent.putExtra("checked_all_isvisible", isvisible);
									intent.putExtra("CrossBorder", item.getCrossBorder());
									intent.putExtra("Quantity", item.getNum());
									intent.putExtra("goods_number", tmNum + "");
									intent.putExtra("position", position + "");
									intent.putExtra("select_list", check_list);
									intent.putExtra("ID", item.getProductItemID());
									intent.setAction(PreferenceFinals.SHOPPING_CAR_TOTAL_PRICE);	//广播类
									mContext.sendBroadcast(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					});
				}else{
					// Non-discount items broadcast at once with the locally computed total.
					Intent intent = new Intent();
					intent.putExtra("total_price", notifyCheckedChanged());  //价格变化
					intent.putExtra("ShopCartProductID", item.getShopCartProductID());
					intent.putExtra("checked_all_isvisible", isvisible);
					intent.putExtra("CrossBorder", item.getCrossBorder());
					intent.putExtra("Quantity", item.getNum());
					intent.putExtra("goods_number", tmNum + "");
					intent.putExtra("position", position + "");
					intent.putExtra("select_list", check_list);
					intent.putExtra("ID", item.getProductItemID());
					intent.setAction(PreferenceFinals.SHOPPING_CAR_TOTAL_PRICE);	//广播类
					mContext.sendBroadcast(intent);
				}
				
			} 
		});
		holder.tv_add.setOnClickListener(new View.OnClickListener() {		//设置增加购物车中商品数量功能
			@Override
			public void onClick(View v) {
				mlistener.onCustomerListener(v, position);
				// The click does nothing beyond the listener call unless stock allowed one more
				// when the row was bound; the selected state is not re-evaluated here.
				if (finalHolder.tv_add.isSelected()) {
					final int num = Integer.parseInt(finalHolder.tv_goods_number.getText().toString());
					final int tmNum = num + 1;
					// Only item.setNum is governed by this stock check; the indented lines after
					// it run whether or not it passes.
					if (tmNum <= Integer.parseInt(item.getStoreNum()))
						item.setNum(tmNum + "");
						ShoppingCarItem ite = mlistobj.get(position);
						// The unit price is rounded to two decimals with US symbols so parseDouble
						// always sees a dot, e.g. "19.999" becomes 20.00 and, with quantity 2,
						// gives 40.00.
						price = Double.parseDouble(new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(ite.getPrice())))* Double.parseDouble(ite.getNum());
						finalHolder.tv_total.setText("￥" + df.format(
								Double.parseDouble(String.valueOf(price))));					
						finalHolder.tv_goods_number.setText(ite.getNum());
					notifyCheckedChanged();
					isvisible = "0";
					notcheckedall = false;
					checked = false;
					if (finalHolder.tv_add.isSelected()) {
						notifyCheckedChanged();
					}
					// The context is cast to MainAtv to get the customer id; any other context
					// throws ClassCastException.
					MainAtv baseAty = (MainAtv)mContext;
					String url;
					String productItemID = ite.getProductItemID();
					if(ite.getIsDiscountProduct() == 1){
						url = String.format("Shopping/%s/SumPromptInfo/%s/%s", baseAty.getUserData().getCustomerID(),tmNum,productItemID);
						HttpClient.post(url, new StringHttpResponseHandler(mContext, false){
							@Override
							public void onSuccess(int statusCode,
									Header[] headers, String responseString) {
								super.onSuccess(statusCode, headers, responseString);
								if (TextUtils.isEmpty(responseString)) return;
								try {
									JSONObject jo = JSON.parseObject(responseString);
									String desc = jo.getString("desc");
									jo.getIntValue("code");
									// Here the server message is shown before any price update,
									// and the broadcast again follows the recomputed total.
									if (!TextUtils.isEmpty(desc)) {
										Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
									}
									JSONObject data = jo.getJSONObject("data");
									if (data!=null) {
										String price = data.getString("Price");
										if (!TextUtils.isEmpty(price)) {
											item.setPrice(price);
											notifyDataSetChanged();
										}
									}
										Intent intent = new Intent();
										intent.putExtra("total_price", notifyCheckedChanged());  //价格变化
										intent.putExtra("ShopCartProductID", item.getShopCartProductID());
										intent.putExtra("checked_all_isvisible", isvisible);
										intent.putExtra("CrossBorder", item.getCrossBorder());
										intent.putExtra("Quantity", item.getNum());
										intent.putExtra("goods_number", tmNum + "");
										intent.putExtra("position", position + "");
										intent.putExtra("select_list", check_list);
										intent.putExtra("ID", item.getProductItemID());
										intent.setAction(PreferenceFinals.SHOPPING_CAR_TOTAL_PRICE);	//广播类
										mContext.sendBroadcast(intent);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						});
					}else{
						Intent intent = new Intent();
						intent.putExtra("total_price", notifyCheckedChanged());  //价格变化
						intent.putExtra("ShopCartProductID", item.getShopCartProductID());
						intent.putExtra("checked_all_isvisible", isvisible);
						intent.putExtra("CrossBorder", item.getCrossBorder());
						intent.putExtra("Quantity", item.getNum());
						intent.putExtra("goods_number", tmNum + "");
						intent.putExtra("position", position + "");
						intent.putExtra("select_list", check_list);
						intent.putExtra("ID", item.getProductItemID());
						intent.setAction(PreferenceFinals.SHOPPING_CAR_TOTAL_PRICE);	//广播类
						mContext.sendBroadcast(intent);
					}
				}
			}
		});

		// Because this listener is attached before the setChecked calls at the end of getView,
		// binding a row whose stored state differs from the box fires it. That is how preset
		// checks enter inCartMap and trigger a broadcast.
		holder.iv_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//设置选择清单选择功能

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//重写	
				 // Records the new state by position, and inCartMap records it by
				 // ShopCartProductID.
				 sparseBooleanArray.put(position, isChecked);
				if (isChecked) {
					inCartMap.put(item.getShopCartProductID(), isChecked);
					// The comparison with the all-true reference decides the select-all flags
					// first, and the inCartMap size check below then overrides them.
					if(isAllCheck(sparseBooleanArray, allCheckSpba)) {		//isAllCheck结构描述，在判断两个SparseBooleanArray元素是否全部一样
						finalHolder.iv_check_box.setChecked(true);
						notcheckedall = true;
						isvisible = "1";
					}else{
						isvisible = "0";
						finalHolder.iv_check_box.setChecked(true);
					}
					// Rows that share a ShopCartProductID count once in inCartMap, e.g. three rows
					// with two distinct ids never reach size 3.
					if (inCartMap.size() == mlistobj.size()) {
						finalHolder.iv_check_box.setChecked(true);
						notcheckedall = true;
						isvisible = "1";
					}else {
						isvisible = "0";
						finalHolder.iv_check_box.setChecked(true);
					}
					checked = true;
				} else {
					// Calling setChecked with the state the box already has causes no change, so
					// it does not re-enter this listener.
					finalHolder.iv_check_box.setChecked(false);
					inCartMap.remove(item.getShopCartProductID());
					notifyCheckedChanged();
					isvisible = "0";
					notcheckedall = false;
					checked = false;
				}
				// Final select-all code: "1" when every row is checked, "2" when none is;
				// otherwise it keeps the "0" set above.
				if (inCartMap.size() == mlistobj.size()) {
					isvisible = "1";
				}else if(inCartMap.size() == 0){
					isvisible = "2";
				}
				Intent intent = new Intent();							//页面之间传递值
				intent.putExtra("total_price", notifyCheckedChanged());  //价格变化
				intent.putExtra("checked_all_isvisible", isvisible);
				intent.putExtra("Quantity", item.getNum());
				intent.putExtra("ID", item.getProductItemID());
				intent.putExtra("ShopCartProductID", item.getShopCartProductID());
				intent.putExtra("position", position + "");
				intent.putExtra("select_list", check_list);
				intent.putExtra("CrossBorder", item.getCrossBorder());
				intent.setAction(PreferenceFinals.SHOPPING_CAR_TOTAL_PRICE);//设置广播调用标识
				mContext.sendBroadcast(intent);								//发送广播
			}
		});
		
		//与MainAtv中指定的商品相同则设为选中
		if (item.getProductItemID().equals("" + ((MainAtv)mContext).ProductItemID)) {
			sparseBooleanArray.put(position, true);
		}
		
		//动态实现实际物理选框被勾选时
		if (sparseBooleanArray.get(position,false)) {
			holder.iv_check_box.setChecked(true);
		}else{
			holder.iv_check_box.setChecked(false);
		}
		return slideView;
	}
	/**
	 * Forwards to the ImageLoader singleton; the parameter named arrayList is the image URI.
	 */
	public void displayImage(ImageView iv_situation_img,String arrayList,DisplayImageOptions options){													//加载图片
		ImageLoader.getInstance().displayImage(arrayList,iv_situation_img,options);
	}
	
	/**
	 * 获得所有可以使用的商品总价
	 */
	ArrayList<ShoppingCarItem> check_list;
	/**
	 * Walks every row and treats a row as checked only if inCartMap holds true for its
	 * ShopCartProductID. It syncs sparseBooleanArray to that, sums price × num of checked rows,
	 * and puts fresh copies holding four fields into a new check_list. Example: 10.00×2 checked,
	 * 5.50×1 unchecked, 3.25×4 checked gives "33.00".
	 */
	public String notifyCheckedChanged() {
		price = 0;
		check_list = new ArrayList<ShoppingCarItem>();
		for (int i = 0; i < mlistobj.size(); i++) {
			Boolean isChecked = inCartMap.get(mlistobj.get(i).getShopCartProductID());
			if (isChecked != null && isChecked) {
				sparseBooleanArray.put(i, true);
				ShoppingCarItem inCart = mlistobj.get(i);
				price = price + (Double.parseDouble(inCart.getPrice()) * Double.parseDouble(inCart.getNum()));
				ShoppingCarItem carItem = new ShoppingCarItem();
				carItem.ProductItemID = mlistobj.get(i).getProductItemID();
				carItem.ShopCartProductID = mlistobj.get(i).getShopCartProductID();
				carItem.ProductID = mlistobj.get(i).getProductID();
				carItem.Num = mlistobj.get(i).getNum();
				check_list.add(carItem);
			}else {
				sparseBooleanArray.put(i, false);
			}
			
		}
		// String.format uses the default locale, so the decimal separator follows the device.
		return new StringBuilder(String.format("%.2f", price)).toString();
	}
	//全部选中
	public void checkAll()
	{
		// check_list must already exist, as created by the four-argument constructor. Unlike
		// notifyCheckedChanged, the copies here omit ProductID, and neither price nor views are
		// refreshed.
		check_list.clear();
		for (int i = 0; i < mlistobj.size(); i++) 
		{
			inCartMap.put(mlistobj.get(i).getShopCartProductID(), true);
			sparseBooleanArray.put (i, true);
			ShoppingCarItem carItem = new ShoppingCarItem();
			carItem.ProductItemID = mlistobj.get(i).getProductItemID();
			carItem.ShopCartProductID = mlistobj.get(i).getShopCartProductID();
			carItem.Num = mlistobj.get(i).getNum();
			check_list.add(carItem);
		}
	}
	//判断是否全部被选中
	public boolean notecheckAll()
	{
		// Returns the flag that the checkbox listener sets when all rows are checked.
		return notcheckedall;
	}
	//判断是否被选中
	public boolean ischecked()
	{
		// Returns whether the latest selection action was a check.
		return checked;
	}

	/**
	 * Per-row view cache stored as the SlideView's tag, so findViewById runs only when a row is
	 * first created.
	 */
	public class ViewHolder {
		public ImageView iv_goods_img;
		public CheckBox iv_check_box;
		public TextView tv_goods_name;
		public LinearLayout ll_taxes_and_dues;
		public TextView tv_taxes_and_dues;
		public TextView tv_specification;
		public TextView tv_price;
		public TextView tv_total;
		public TextView tv_add;
		public EditText tv_goods_number;
		public TextView tv_subtract;
		public LinearLayout ll_item;
		public TextView delete;
		public TextView moveToCollection;
		public LinearLayout ll_goods;
		
	}

	/**
	 * 自定义设置监听
	 * @param listener OnCustomListener
	 */
	public void setOnCustomListener(OnCustomListener listener) {
		// Replaces the click listener; every row click handler calls it without a null check.
		this.mlistener = listener;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Observers are notified first. Then, unless isNONeedRefresh is set, per-position flags
		// are re-seeded from each item's isCheck, which ignores inCartMap until
		// notifyCheckedChanged runs again.
		if(!this.isNONeedRefresh) {
			initSparseBooleanArray(this.getCount());
		}
	}
	
	public void notifyDataSetChanged(boolean isNONeedRefresh) {
		// The flag stays set for later plain notifyDataSetChanged calls, including those from
		// server price updates.
		this.isNONeedRefresh = isNONeedRefresh;
		this.notifyDataSetChanged();
	}

	/**
	 * Keys are ShopCartProductIDs of checked rows; entries are added with true and removed on
	 * uncheck, so its size is the count of distinct checked ids.
	 */
	public HashMap<String,Boolean> inCartMap;
}
