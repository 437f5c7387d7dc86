/*
 * Shows a paged list of video entries loaded from the server. Each request sends Type "3", the
 * current PageNumber and a page size of 10, and is tagged with code 25, which onSuccess matches. A
 * pull down resets to page 1 and a pull up moves to the next page. Results fill skulist, the list
 * the adapter displays, and a tap on an item opens VideoDetailsActivity with that entry. onSuccess
 * relies on findView having already created skulist and the adapter.
 */
package com.lx.iluxday.ui.fashion;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.VideoListAdapter;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.FashionObj;
import com.lx.iluxday.obj.MyCollectObj;
import com.lx.iluxday.obj.UIVideoObj;
import com.lx.iluxday.util.nettool.NetworkUtils;
import com.lx.iluxday.widget.PullToRefreshView;
import com.lx.iluxday.widget.PullToRefreshView.OnFooterRefreshListener;
import com.lx.iluxday.widget.PullToRefreshView.OnHeaderRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoActivity extends BaseInteractActivity implements OnClickListener,OnFooterRefreshListener, OnHeaderRefreshListener{
	private ImageView iv_like;
	private ImageView iv_brush;
	private ImageView iv_bnck;
	private TextView title;
	private ListView lv_expert;
	private VideoListAdapter expertListAdapter;
	private ArrayList<UIVideoObj> activityObj;
	/**
	 * The adapter was built around this exact list, so it is only changed in place (clear,
	 * addAll); assigning a new list here would leave the adapter showing the old one.
	 */
	private ArrayList<UIVideoObj> skulist;
	private MyCollectObj list;
	/**
	 * Counts from 1, and holds the page that the next or latest request asks for.
	 */
	private int PageNumber = 1;
	public PullToRefreshView pl_listview;
	
	public VideoActivity() {
		super(R.layout.act_video, false);
	}

	@Override
	public void onSuccess(BaseModel res) {
		switch (res.getInfCode()) {
		case 25:
			FashionObj userObj = (FashionObj) res.getData();
			if(userObj!=null){
				activityObj = userObj.getVideo();
				if(activityObj!=null&&activityObj.size()>0){
					// A header refresh sets the page to 1, so its results replace the list instead
					// of being appended to it.
					if(PageNumber == 1)
					{
						skulist.clear();
					}
					skulist.addAll(activityObj);
					expertListAdapter.notifyDataSetChanged();
				}else{
					// An empty later page rolls the counter back: if page 3 comes back empty,
					// PageNumber returns to 2, and the next pull up asks for page 3 again.
					if(PageNumber!=1)
						PageNumber--;
				}
				expertListAdapter.notifyDataSetChanged();
				
				// The listener reads skulist when the item is tapped, so the position always maps
				// onto the list as it is now.
				lv_expert.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						startActivity(VideoDetailsActivity.class, skulist.get(arg2));
					}
				});
			}
			break;
		}
	}

	@Override
	protected void getData() {
		if (NetworkUtils.isNetworkConnected(this))
		getFashionList();
		else
		showToast("无网络链接");
	}

	@Override
	protected void findView() {
		iv_bnck = (ImageView) findViewById(R.id.iv_back);
		iv_bnck.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		title.setText("视频播报");
		iv_like = (ImageView) findViewById(R.id.iv_like);
		iv_like.setOnClickListener(this);
		iv_brush = (ImageView) findViewById(R.id.iv_brush);
		iv_brush.setOnClickListener(this);
		iv_like.setVisibility(View.GONE);
		iv_brush.setVisibility(View.GONE);
		pl_listview = (PullToRefreshView) findViewById(R.id.pl_listview);
		pl_listview.setOnFooterRefreshListener(this);//设置上拉监听
		pl_listview.setOnHeaderRefreshListener(this);//设置下拉监听
		lv_expert = (ListView) findViewById(R.id.lv_expert);
		skulist = new ArrayList<UIVideoObj>();
		expertListAdapter = new VideoListAdapter(this, skulist);
		lv_expert.setAdapter(expertListAdapter);
		
	}
	private void getFashionList() {
		// TypeToken keeps the generic type so the response can be parsed as BaseModel<FashionObj>.
		Type t = new TypeToken<BaseModel<FashionObj>>(){}.getType();
		BaseAsyncTask<FashionObj> task = new BaseAsyncTask<FashionObj>(this, t,25,false);
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("Type", "3");
		datas.put("pageNumber", PageNumber+"");
		datas.put("PageSize", "10");
		task.execute(datas);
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
		if (NetworkUtils.isNetworkConnected(this)){
		PageNumber++;
		getFashionList();
		}
		else
		showToast("无网络链接");
		// The footer indicator closes as soon as the request has started, not when its response
		// arrives.
		pl_listview.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (NetworkUtils.isNetworkConnected(this)){
		// Page 1 makes onSuccess clear the list before adding the new results.
		PageNumber = 1;
		getFashionList();
		}
		else
		showToast("无网络链接");
		pl_listview.onHeaderRefreshComplete();
	}
}
