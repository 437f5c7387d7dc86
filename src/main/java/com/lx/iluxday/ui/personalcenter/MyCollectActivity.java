/*
 * Shows the signed-in customer's saved favourites as a paged list and lets each row be deleted or
 * added to the shopping cart. Fetching the list (collectList), deleting an item (deleteCollect)
 * and reloading the cart count (shoppingCardList) each start a BaseAsyncTask tagged with a code
 * (24, 40, 20), and onSuccess switches on that code to handle the reply. Add-to-cart goes another
 * way: HttpPostData posts the JSON from JosonData on a worker thread, and handler reads the reply
 * on the main thread. The row-button listener sets shoucang_id, selectedPostion or ProductItemID
 * before the request that reads them, and page plus ShoucangList carry the paging state between
 * requests and replies.
 */
package com.lx.iluxday.ui.personalcenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.MyFavoriteAdapter;
import com.lx.iluxday.adapter.OnCustomListener;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.AddShoppingCarStatusObj;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.MyCollectObj;
import com.lx.iluxday.obj.ShoppCartRefreshEvent;
import com.lx.iluxday.obj.ShoppingCarList;
import com.lx.iluxday.obj.ShoucangList;
import com.lx.iluxday.obj.StatusObj;
import com.lx.iluxday.ui.view.activity.GoodsDetailAtv;
import com.lx.iluxday.util.SpUtils;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.PullToRefreshView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectActivity extends BaseInteractActivity implements
		View.OnClickListener, PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	private TextView title;
	private Toolbar toolbar_v7;
	public PullToRefreshView pl_listview;
	private View noRecordView;
	private ListView lv_mycollect;
	private MyFavoriteAdapter myFavoriteAdapter;
	private MyCollectObj myCollectObj;
	private RelativeLayout top_navigation;
	/**
	 * Backing list handed to the adapter in findView and changed in place, so notifyDataSetChanged
	 * is enough to redraw; row positions from clicks index into it.
	 */
	private ArrayList<ShoucangList> ShoucangList = new ArrayList<ShoucangList>();
	/**
	 * One-based page number sent as pageNumber; raised before a footer fetch and lowered again by
	 * onSuccess when that page comes back empty.
	 */
	private int page = 1;
	private String shoucang_id = "";
	private String ProductItemID = "";
	/**
	 * Row index removed locally when a delete succeeds; -1 until the first delete click, and while
	 * -1 a delete reply removes nothing.
	 */
	private int selectedPostion = -1;
	private ShoppingCarList shoppingCarObj;

	public MyCollectActivity() {
		super(R.layout.act_mycollect, false);
	}

	/**
	 * The page is raised before the request so collectList asks for the next page; e.g. page 3
	 * returning no rows puts page back to 2. The footer spinner is closed at once, not when the
	 * reply arrives.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (NetworkUtils.isNetworkConnected(MyCollectActivity.this)) {
			page++;
			collectList();
		} else {
			showToast("无网络链接");
		}
		pl_listview.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (NetworkUtils.isNetworkConnected(MyCollectActivity.this)) {
			// Resetting to page 1 makes onSuccess replace the list instead of appending.
			page = 1;
			collectList();
		} else {
			showToast("无网络链接");
		}
		pl_listview.onHeaderRefreshComplete();
	}

	@Override
	protected void refreshView() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_btn_arrow_left: {
			finish();
			break;
		}
		case R.id.rl_top_navigation:
			if (lv_mycollect.getAdapter() != null
					&& lv_mycollect.getAdapter().getCount() > 0) {
				lv_mycollect.setSelection(0);
			}
			break;
		}
	}

	@Override
	protected void getData() {
		if (NetworkUtils.isNetworkConnected(MyCollectActivity.this)) {
			collectList();
		} else {
			showToast("无网络链接");
		}

	}

	/**
	 * Reads shoucang_id, which the delete button sets just before calling this; onSuccess case 40
	 * then drops row selectedPostion from the list.
	 */
	private void deleteCollect() {

		Type t = new TypeToken<BaseModel<StatusObj>>() {
		}.getType();
		BaseAsyncTask<StatusObj> task = new BaseAsyncTask<StatusObj>(this, t,
				40, true);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("CustomerID", getUserData().getCustomerID());
		datas.put("ShoucangID", shoucang_id);
		task.execute(datas);

	}

	@Override
	protected void findView() {

		title = (TextView) findViewById(R.id.navbar_title);
		title.setText("我的收藏");
		toolbar_v7 = (Toolbar) findViewById(R.id.toolbar_v7);
		toolbar_v7.setOnClickListener(this);
		findViewById(R.id.img_btn_arrow_left).setOnClickListener(this);
		noRecordView = findViewById(R.id.no_record_view);
		pl_listview = (PullToRefreshView) findViewById(R.id.pl_listview);
		pl_listview.setOnFooterRefreshListener(this);
		pl_listview.setOnHeaderRefreshListener(this);
		lv_mycollect = (ListView) findViewById(R.id.lv_mycollect);
		myFavoriteAdapter = new MyFavoriteAdapter(this, ShoucangList);
		lv_mycollect.setAdapter(myFavoriteAdapter);
		myFavoriteAdapter.notifyDataSetChanged();

		lv_mycollect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HashMap<String, String> map = new HashMap<String, String>();
				// The row position indexes ShoucangList, and the detail screen gets the product ID
				// under the key goods_id.
				map.put("goods_id", ShoucangList.get(position).getProductID());
				startActivity(GoodsDetailAtv.class, map);
			}
		});
		noRecordView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the empty-state view behaves like a pull-down refresh and reloads page
				// 1.
				onHeaderRefresh(pl_listview);

			}
		});

	}

	/**
	 * Asks for ten favourites per page for the current page value; the reply returns to onSuccess
	 * case 24.
	 */
	private void collectList() {

		Type t = new TypeToken<BaseModel<MyCollectObj>>() {
		}.getType();
		BaseAsyncTask<MyCollectObj> task = new BaseAsyncTask<MyCollectObj>(
				MyCollectActivity.this, t, 24, true);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("CustomerID", getUserData().getCustomerID());
		datas.put("pageNumber", "" + page);
		datas.put("pagesize", "10");
		task.execute(datas);
	}

	@Override
	public void onSuccess(BaseModel res) {

		switch (res.getInfCode()) {

		case 40:
			if (res.getCode() == 0) {
				// The row is removed locally, with no refetch; once the last row is gone the list
				// is swapped for the empty-state view.
				if (selectedPostion != -1) {
					ShoucangList.remove(selectedPostion);
					myFavoriteAdapter.notifyDataSetChanged();
					if (ShoucangList.size() == 0) {
						pl_listview.setVisibility(View.GONE);
						noRecordView.setVisibility(View.VISIBLE);
					}
				}
			}
			break;

		case 24:
			if (res.getCode() == 0) {
				myCollectObj = (MyCollectObj) res.getData();
				if (myCollectObj == null
						|| myCollectObj.getShoucangList().size() <= 0) {
					// An empty page after the first only undoes the footer's page increment, so
					// rows already loaded stay; only an empty first page shows the empty-state
					// view.
					if (page != 1) {
						page--;
					} else {
						pl_listview.setVisibility(View.GONE);
						noRecordView.setVisibility(View.VISIBLE);
					}

				} else {
					pl_listview.setVisibility(View.VISIBLE);
					noRecordView.setVisibility(View.GONE);
					// Page 1 replaces the list contents; later pages are appended, e.g. pages 1
					// and 2 give up to 20 rows.
					if (page == 1) {
						ShoucangList.clear();
					}
					ShoucangList.addAll(myCollectObj.getShoucangList());
					myFavoriteAdapter.notifyDataSetChanged();
				}
				myFavoriteAdapter.notifyDataSetChanged();
				// The row-button listener is installed again on every successful list reply, so
				// the delete and add-to-cart buttons only act once a list load has succeeded.
				myFavoriteAdapter.setOnCustomListener(new OnCustomListener() {

					@Override
					public void onCustomerListener(View v, int position) {
						switch (v.getId()) {
						case R.id.tv_delete_shoucang:

							// The ID is read before the network check, but selectedPostion is only
							// set when a request is actually sent.
							shoucang_id = ShoucangList.get(position)
									.getShoucangID();
							if (NetworkUtils
									.isNetworkConnected(MyCollectActivity.this) == true) {
								selectedPostion = position;
								deleteCollect();
							} else {
								showToast("无网络链接");
							}

							break;

						case R.id.add_shopping_car:
							ProductItemID = ShoucangList.get(position)
									.getProductItemID();

							if (NetworkUtils
									.isNetworkConnected(MyCollectActivity.this) == true) {
								HttpPostData();
							} else {
								showToast("无网络链接");
							}
							break;

						default:
							break;
						}

					}
				});
			}

			break;

		// The cart count from the reply is broadcast with action shoppingcarnumber and extra
		// number, so that other parts of the app can update their badge.
		case 20:
			if (res.getCode() == 0) {
				shoppingCarObj = (ShoppingCarList) res.getData();
				if (shoppingCarObj != null && shoppingCarObj.getShopCart() !=null) {
					Intent intent = new Intent();
					String number = shoppingCarObj.getShopCart().getShopCartCount();
					intent.putExtra("number", number);
					intent.setAction("shoppingcarnumber");
					sendBroadcast(intent);
				}
			}
			break;

		default:
			break;

		}
	}

	// Handles the response of the add-to-cart request posted by HttpPostData()
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 0:
				try {
					JSONObject objec = new JSONObject((String) msg.obj);
					// Code "1" shows the server's desc. Any other code stores the returned Status
					// and TempID through setTempID, so that JosonData and shoppingCardList send
					// that TempID later. Only code "0" also shows success, reloads the cart count
					// and posts a ShoppCartRefreshEvent. A reply that is not valid JSON is only
					// logged.
					if (objec.getString("code").contentEquals("1")) {

						showToast(objec.getString("desc"));
					} else {
						String sgs = objec.getString("data");
						JSONObject objec2 = new JSONObject(sgs);
						AddShoppingCarStatusObj obj = new AddShoppingCarStatusObj();

						obj.Status = objec2.getString("Status");
						obj.TempID = objec2.getString("TempID");
						setTempID(obj);

						if (objec.getString("code").equals("0")) {
							showToast("加入购物车成功");
							System.out.println(getTempID().getTempID());
							shoppingCardList();
							EventBus.getDefault().post(new ShoppCartRefreshEvent(true));
						}
					}
				}

				catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			// Sent by HttpPostData for a non-200 status or any exception.
			case 1:
				showToast("加入购物车失败");
				break;

			}
		}
	};

	/**
	 * Builds {"ItemList":[{"Quantity":"1","ID":ProductItemID}],"TempID":...,"CustomerID":...}. The
	 * quantity is always one, and a missing temp ID or user is sent as an empty string.
	 */
	private String JosonData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("Quantity", "1");
			obj.put("ID", ProductItemID);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		JSONArray arry = new JSONArray();
		arry.put(obj);
		JSONObject obj2 = new JSONObject();
		try {
			obj2.put("ItemList", arry);
			if (getTempID() != null) {
				obj2.put("TempID", getTempID().TempID);
			} else {
				obj2.put("TempID", "");
			}
			if (getUserData() != null) {
				obj2.put("CustomerID", getUserData().getCustomerID());
			} else {
				obj2.put("CustomerID", "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj2.toString();
	}

	/**
	 * Posts on a separate thread because network I/O may not run on the main thread. The reply
	 * goes to handler, which was created with the activity and so handles it on the main thread.
	 * Non-200 responses and exceptions send message 1, which shows a failure toast.
	 */
	private void HttpPostData() {
		Thread thread = new Thread(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				HttpClient httpclient = new DefaultHttpClient();
				try {

					String uri = "https://app.store.example/UIProduct/AddShopping";
					HttpPost httppost = new HttpPost(uri);
					httppost.addHeader("Content-Type", "application/json");
					// The authentication header is copied from SpUtils only when the stored value
					// is non-empty; otherwise the request goes out without it.
					if (!SpUtils.getString("X-Iluxday-Authentication")
							.isEmpty()) {
						httppost.setHeader("X-Iluxday-Authentication",
								SpUtils.getString("X-Iluxday-Authentication"));
					}
					JSONObject jObject = new JSONObject();
					// 设置参数
					httppost.setEntity(new StringEntity(JosonData().toString()));
					System.out.println(JosonData().toString());
					HttpResponse response = httpclient.execute(httppost);

					// 得到应答的字符串，这也是一个 JSON 格式保存的数据
					if (response.getStatusLine().getStatusCode() == 200) {
						String retSrc = EntityUtils.toString(response
								.getEntity());
						System.out.println(retSrc);

						Message msg = Message.obtain();
						msg.obj = retSrc;
						msg.what = 0;
						handler.sendMessage(msg);
					} else {
						handler.sendEmptyMessage(1);
					}

				} catch (ClientProtocolException e) {
					handler.sendEmptyMessage(1);
				} catch (IOException e) {
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					handler.sendEmptyMessage(1);
				} finally {
					// Runs on every path, success or failure, so the client's connections are
					// released after each post.
					httpclient.getConnectionManager().shutdown();
				}
			}
		});
		thread.start();
	}

	/**
	 * Reloads the cart with the current customer and temp ID, using empty strings when either is
	 * missing; onSuccess case 20 broadcasts the resulting count.
	 */
	private void shoppingCardList() {

		Type t = new TypeToken<BaseModel<ShoppingCarList>>() {
		}.getType();
		BaseAsyncTask<ShoppingCarList> task = new BaseAsyncTask<ShoppingCarList>(
				this, t, 20, true);
		HashMap<String, String> datas = new HashMap<String, String>();
		if (getUserData() != null) {
			datas.put("CustomerID", getUserData().getCustomerID());
		} else {
			datas.put("CustomerID", "");
		}
		if (getTempID() != null) {
			datas.put("TempID", getTempID().TempID);
		} else {
			datas.put("TempID", "");
		}
		task.execute(datas);

	}
}
