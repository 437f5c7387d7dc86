/*
 * Shows a paged list of activity items, fetched with Type 2 and ten per page, and opens
 * BeautyDetailsActivity for a tapped item. PageNumber is the state shared by all the paths: the
 * header pull resets it to 1, the footer pull increments it, and a return with result 1001 resets
 * it and reloads. Each path calls getFashionList, whose async reply comes back to onSuccess under
 * code 25. onSuccess replaces the list on page 1 and appends on later pages. skulist is the same
 * list the adapter displays, so each change is followed by notifyDataSetChanged.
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
import com.lx.iluxday.adapter.BeautyListAdapter;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.FashionObj;
import com.lx.iluxday.obj.MyCollectObj;
import com.lx.iluxday.obj.UIActivityObj;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.PullToRefreshView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/*美丽护肤*/
public class BeautyActivity extends BaseInteractActivity implements
		View.OnClickListener, PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {
	private MyCollectObj list;
	public PullToRefreshView pl_listview;
	private ListView lv_expert;
	private BeautyListAdapter expertListAdapter;
	private ArrayList<UIActivityObj> skulist, activityObj;
	/**
	 * 1-based page sent as pageNumber; it also tells onSuccess whether to replace the list or
	 * append to it.
	 */
	private int PageNumber = 1;
	private ImageView iv_bnck, iv_like, iv_brush;
	private TextView title;

	public BeautyActivity() {
		super(R.layout.act_beauty, false);
	}

	@Override
	public void onSuccess(BaseModel res) {
		switch (res.getInfCode()) {
		// 25 is the code passed to BaseAsyncTask in getFashionList, so this branch only handles
		// the fashion list reply.
		case 25:
			FashionObj userObj = (FashionObj) res.getData();
			if (userObj != null) {
				activityObj = userObj.getActivity();
				if (activityObj != null && activityObj.size() > 0) {
					// A reply for page 1 replaces everything, so a header pull or a return from
					// details never duplicates rows.
					if (PageNumber == 1) {
						skulist.clear();
					}
					skulist.addAll(activityObj);
					expertListAdapter.notifyDataSetChanged();
				} else {
					// An empty page undoes the increment from onFooterRefresh. For example, if
					// page 3 comes back empty, PageNumber drops to 2, and the next footer pull
					// asks for page 3 again.
					if (PageNumber != 1)
						PageNumber--;
				}
				expertListAdapter.notifyDataSetChanged();
				// The listener reads skulist at click time, so position indexes the same list the
				// adapter shows; the item must be Serializable to travel as the extra.
				lv_expert.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						intent.putExtra("skulistdetails",
								(Serializable) skulist.get(position));
						intent.setClass(BeautyActivity.this,
								BeautyDetailsActivity.class);
						BeautyActivity.this
								.startActivityForResult(intent, 1001);
					}
				});
			}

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
		title.setText("时尚马卡龙");
		iv_like = (ImageView) findViewById(R.id.iv_like);
		iv_like.setOnClickListener(this);
		iv_brush = (ImageView) findViewById(R.id.iv_brush);
		iv_brush.setOnClickListener(this);
		iv_like.setVisibility(View.GONE);
		iv_brush.setVisibility(View.GONE);
		pl_listview = (PullToRefreshView) findViewById(R.id.pl_listview);
		pl_listview.setOnFooterRefreshListener(this);
		pl_listview.setOnHeaderRefreshListener(this);
		lv_expert = (ListView) findViewById(R.id.lv_expert);
		skulist = new ArrayList<UIActivityObj>();
		// The adapter holds this same list instance, so skulist is only cleared and filled and
		// never reassigned.
		expertListAdapter = new BeautyListAdapter(this, skulist);
		lv_expert.setAdapter(expertListAdapter);
	}

	/**
	 * 获取时尚活动信息
	 */
	private void getFashionList() {
		// The anonymous TypeToken keeps the generic type, so the reply is parsed as
		// BaseModel<FashionObj> rather than a raw BaseModel.
		Type type = new TypeToken<BaseModel<FashionObj>>() {
		}.getType();
		BaseAsyncTask<FashionObj> task = new BaseAsyncTask<FashionObj>(this,
				type, 25, false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("Type", "2");
		datas.put("pageNumber", "" + PageNumber);
		datas.put("PageSize", "10");
		task.execute(datas);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// BeautyDetailsActivity always finishes with result 1001, so coming back from it reloads
		// the list from page 1.
		if (resultCode == 1001) {
			if (NetworkUtils.isNetworkConnected(this)) {
				PageNumber = 1;
				getFashionList();
			} else {
				showToast("无网络链接");
			}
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
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (NetworkUtils.isNetworkConnected(this)) {
			// Incremented before the request; onSuccess steps it back if the page is empty.
			PageNumber++;
			getFashionList();
		} else {
			showToast("无网络链接");
		}
		pl_listview.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (NetworkUtils.isNetworkConnected(this)) {
			// Resetting to 1 makes onSuccess clear the list before adding the fresh first page.
			PageNumber = 1;
			getFashionList();
		} else {
			showToast("无网络链接");
		}
		pl_listview.onHeaderRefreshComplete();

	}
}
