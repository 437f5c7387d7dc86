/*
 * Shows the customer's balance history as a paged list of 15 rows per request, with two range tabs
 * that send datetimeRange "1" or "2". getaccount starts a BaseAsyncTask tagged 46. onSuccess and
 * onFail fill accountList, which backs the adapter, and switch between ll_content and tv_no_data.
 * page and type are shared by all requests: a tab click resets page to 1 and clears the list
 * before fetching, a footer pull raises page and a header pull resets it.
 */
package com.lx.iluxday.ui.personalcenter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.MyDetailAdapter;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.AccountListObj;
import com.lx.iluxday.obj.AccountObj;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.MyCollectObj;
import com.lx.iluxday.obj.MydetailObj;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.PullToRefreshView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class MyDetailActivity extends BaseInteractActivity implements
		View.OnClickListener, PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	private ImageView iv_front, iv_later, iv_bnck;
	private TextView title;
	private Toolbar toolbar_v7;
	private ListView lv_mydetail;
	private TextView tv_no_data;
	private LinearLayout ll_content;
	private RelativeLayout ll_six_within, ll_six_except;
	private ArrayList<MydetailObj> ussACcountList;
	private ArrayList<AccountListObj> accountList;
	private MyDetailAdapter myDetailAdapter;
	public PullToRefreshView pl_listview;
	/**
	 * One-based page sent as pageNumber; onSuccess lowers it again when a later page comes back
	 * empty.
	 */
	private int page = 1;
	/**
	 * Range sent as datetimeRange; "1" for the ll_six_within tab, "2" for ll_six_except.
	 */
	private String type = "1";
	private AccountObj accountObj;
	private MyCollectObj list;
	
	public MyDetailActivity() {
		super(R.layout.act_mydetail, false);
	}

	@Override
	public void onSuccess(BaseModel res) {

		switch (res.getInfCode()) {
		case 46:
			if (res.getCode() == 0) {
				accountObj = (AccountObj) res.getData();
				// An empty page after the first undoes the footer increment, e.g. page 4 empty
				// goes back to 3 and keeps the loaded rows; an empty first page clears the list.
				if (accountObj == null || accountObj.getUssACcountList().size() <= 0) {
					if (page != 1) {
						page--;
					} else {
						accountList.clear();
					}
					myDetailAdapter.notifyDataSetChanged();
				} else {
					ll_content.setVisibility(View.VISIBLE);
					tv_no_data.setVisibility(View.GONE);
					// Page 1 replaces the rows and later pages append, so the adapter sees every
					// page loaded so far.
					if (page == 1) {
						accountList.clear();
					}
					accountList.addAll(accountObj.getUssACcountList());
					myDetailAdapter.notifyDataSetChanged();
				}
			}
			// Runs whatever the response code is. A non-null result with zero rows and no loaded
			// rows shows the no-data view; a null result leaves the views as they are.
			if(accountObj != null && accountObj.getUssACcountList().size() ==0 && accountList.isEmpty()){
				ll_content.setVisibility(View.GONE);
				tv_no_data.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	@Override
	public void onFail(BaseModel res) {

		switch (res.getInfCode()) {
		case 46:
			// Only failure code 1 is handled: the list is cleared, the no-data view is shown and
			// the server's desc is shown as a toast.
			if (res.getCode() == 1) {
				accountList.clear();
				ll_content.setVisibility(View.GONE);
				tv_no_data.setVisibility(View.VISIBLE);
				myDetailAdapter.notifyDataSetChanged();
				showToast(res.getDesc());
			}
			break;
		}

	}

	@Override
	protected void getData() {
		if (NetworkUtils.isNetworkConnected(MyDetailActivity.this)) {
			getaccount();
		} else {
			showToast("无网络链接");
		}
	}

	@Override
	protected void findView() {

		title = (TextView) findViewById(R.id.navbar_title);
		title.setText("余额明细");
		toolbar_v7 = (Toolbar) findViewById(R.id.toolbar_v7);
		toolbar_v7.setOnClickListener(this);
		findViewById(R.id.img_btn_arrow_left).setOnClickListener(this);
		iv_later = (ImageView) findViewById(R.id.iv_later);
		iv_front = (ImageView) findViewById(R.id.iv_front);
		// The initial selection matches the default type "1"; the ll_six_within branch of onClick
		// sets the same state.
		iv_later.setSelected(true);
		pl_listview = (PullToRefreshView) findViewById(R.id.pl_listview);
		pl_listview.setOnFooterRefreshListener(this);
		pl_listview.setOnHeaderRefreshListener(this);
		ll_six_within = (RelativeLayout) findViewById(R.id.ll_six_within);
		ll_six_within.setOnClickListener(this);
		ll_six_except = (RelativeLayout) findViewById(R.id.ll_six_except);
		ll_six_except.setOnClickListener(this);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		lv_mydetail = (ListView) findViewById(R.id.lv_mydetail);
		accountList = new ArrayList<AccountListObj>();
		myDetailAdapter = new MyDetailAdapter(this, accountList);
		lv_mydetail.setAdapter(myDetailAdapter);
		myDetailAdapter.notifyDataSetChanged();

	}

	@Override
	protected void refreshView() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The list is cleared and redrawn before the fetch so rows from the other range are not
		// shown while the new range loads.
		case R.id.ll_six_within:
			titleIsSelected(0);
			type = "1";
			page = 1;
			accountList.clear();
			myDetailAdapter.notifyDataSetChanged();
			iv_later.setSelected(true);
			iv_front.setSelected(false);
			if (NetworkUtils.isNetworkConnected(MyDetailActivity.this)) {
				getaccount();
			} else {
				showToast("无网络链接");
			}
			break;
		case R.id.ll_six_except:
			titleIsSelected(1);
			type = "2";
			page = 1;
			accountList.clear();
			myDetailAdapter.notifyDataSetChanged();
			iv_later.setSelected(false);
			iv_front.setSelected(true);
			if (NetworkUtils.isNetworkConnected(MyDetailActivity.this)) {
				getaccount();
			} else {
				showToast("无网络链接");
			}

			break;
		case R.id.img_btn_arrow_left:
			finish();
			break;
		}

	}

	/**
	 * Marks one of the two range tabs as selected and the other as not; values other than 0 and 1
	 * change nothing.
	 */
	private void titleIsSelected(int i) {
		switch (i) {
		case 0:
			ll_six_within.setSelected(true);
			ll_six_except.setSelected(false);
			break;

		case 1:
			ll_six_within.setSelected(false);
			ll_six_except.setSelected(true);
			break;
		}

	}

	/**
	 * Sends the current type and page with a page size of 15; the reply returns to onSuccess or
	 * onFail with code 46.
	 */
	private void getaccount() {

		Type t = new TypeToken<BaseModel<AccountObj>>() {
		}.getType();
		BaseAsyncTask<AccountObj> task = new BaseAsyncTask<AccountObj>(this, t,
				46, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("CustomerID", getUserData().getCustomerID());
		datas.put("datetimeRange", type);
		datas.put("pageNumber", "" + page);
		datas.put("pagesize", "15");
		task.execute(datas);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (NetworkUtils.isNetworkConnected(MyDetailActivity.this)) {
			// Raised before the request so getaccount fetches the next page; the footer spinner is
			// closed at once, not when the reply arrives.
			page++;
			getaccount();
		} else {
			showToast("无网络链接");
		}
		pl_listview.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (NetworkUtils.isNetworkConnected(MyDetailActivity.this)) {
			page = 1;
			getaccount();
		} else {
			showToast("无网络链接");
		}
		pl_listview.onHeaderRefreshComplete();
	}

}
