/*
 * Shows a paged list of expert articles with pull-to-refresh. findView builds the ListView over
 * skulist through ExpertListAdapter and hooks up the pull view. getData and both pull gestures
 * call getFashionList, which requests the page held in PageNumber, ten items per page, under code
 * 25. onSuccess, routed by that code, merges the result into skulist. Tapping an item opens
 * ExpertDetailsActivity with that item, and coming back with result 1002 reloads from page 1.
 */
package com.lx.iluxday.ui.fashion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.ExpertListAdapter;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.FashionObj;
import com.lx.iluxday.obj.MyCollectObj;
import com.lx.iluxday.obj.UINews;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.PullToRefreshView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ExpertActivity extends BaseInteractActivity implements View.OnClickListener,
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	private ImageView iv_bnck;
	private ImageView iv_like;
	private ImageView iv_brush;
	private TextView title;
	private ListView lv_expert;
	private ArrayList<UINews> skulist;
	private ExpertListAdapter expertListAdapter;
	private ArrayList<UINews> activityObj;
	/**
	 * A 1-based page index shared by the pull handlers and onSuccess; it is raised before a footer
	 * request and rolled back if that page comes back empty.
	 */
	private int PageNumber = 1;
	public PullToRefreshView pl_listview;
	private MyCollectObj list;

	public ExpertActivity() {
		super(R.layout.act_expert, false);
	}

	@Override
	public void onSuccess(BaseModel res) {
		switch (res.getInfCode()) {
		case 25:
			FashionObj userObj = (FashionObj) res.getData();
			if (userObj != null) {
				activityObj = userObj.getNews();
				if (activityObj != null && activityObj.size() > 0) {
					// Page 1 replaces the list and later pages append. An empty page-1 response
					// skips this block, so the items already shown stay.
					if (PageNumber == 1) {
						skulist.clear();
					}
					skulist.addAll(activityObj);
					expertListAdapter.notifyDataSetChanged();
				} else {
					// An empty later page undoes the increment from onFooterRefresh, so the next
					// pull asks for the same page again: if page 3 is empty, PageNumber goes back
					// to 2, and the next footer pull requests 3 again.
					if (PageNumber != 1) {
						PageNumber--;
					}
				}
				expertListAdapter.notifyDataSetChanged();
				// The listener is set again on every response; it reads skulist at click time, so
				// a position maps to the item the adapter currently shows.
				lv_expert.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						intent.putExtra("skulistdetails", (Serializable) skulist.get(position));
						intent.setClass(ExpertActivity.this,
								ExpertDetailsActivity.class);
						// Request code 1002 here; onActivityResult keys on the result code the
						// details screen sets, not on this one.
						startActivityForResult(intent, 1002);
					}
				});
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void getData() {
		if (NetworkUtils.isNetworkConnected(this)) {
			getFashionList();
		} else {
			showToast("无网络链接");
		}
	}

	@Override
	protected void findView() {
		iv_bnck = (ImageView) findViewById(R.id.iv_back);
		iv_bnck.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("达人专栏");
		iv_like = (ImageView) findViewById(R.id.iv_like);
		iv_like.setOnClickListener(this);
		iv_brush = (ImageView) findViewById(R.id.iv_brush);
		iv_brush.setOnClickListener(this);
		iv_like.setVisibility(View.GONE);
		iv_brush.setVisibility(View.GONE);
		pl_listview = (PullToRefreshView) findViewById(R.id.pl_listview);
		pl_listview.setOnFooterRefreshListener(this);
		pl_listview.setOnHeaderRefreshListener(this);

		lv_expert = (ListView) findViewById(R.id.lv_experts);
		skulist = new ArrayList<UINews>();
		expertListAdapter = new ExpertListAdapter(this, skulist);
		lv_expert.setAdapter(expertListAdapter);
	}

	private void getFashionList() {
		Type t = new TypeToken<BaseModel<FashionObj>>() {
		}.getType();
		BaseAsyncTask<FashionObj> task = new BaseAsyncTask<FashionObj>(this, t,
				25, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("Type", "1");
		// PageNumber is sent as text, e.g. "2" for the second page of ten.
		datas.put("pageNumber", "" + PageNumber);
		datas.put("PageSize", "10");
		task.execute(datas);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This switches on resultCode, not requestCode: 1002 is what ExpertDetailsActivity sets on
		// leaving, and it triggers a reload of the list from page 1.
		switch (resultCode) {
		case 1002:
			if (NetworkUtils.isNetworkConnected(this)) {
				PageNumber = 1;
				getFashionList();
			} else {
				showToast("无网络链接");
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void refreshView() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (NetworkUtils.isNetworkConnected(this)) {
			PageNumber++;
			getFashionList();
		} else {
			showToast("无网络链接");
		}
		// The footer spinner is closed at once, without waiting for the response that onSuccess
		// handles; onHeaderRefresh does the same.
		pl_listview.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (NetworkUtils.isNetworkConnected(this)) {
			PageNumber = 1;
			getFashionList();
		} else {
			showToast("无网络链接");
		}
		pl_listview.onHeaderRefreshComplete();
	}
}
