/*
 * Search screen with two sources of terms: hot keywords fetched from the server into a grid, and a
 * history list stored as one comma-joined string in SharedPreferences under SEARCH_HISTORY. The
 * search icon, the keyboard search action and a history row tap each save the typed text, reload
 * the history adapter, then open BoutiqueActivity with the term under "search_key" and request
 * code 4. A grid tap opens BoutiqueActivity with its keyword and saves nothing. When a request-4
 * result returns, onActivityResult rebuilds the history adapter and fetches the hot keywords
 * again.
 */
package com.lx.iluxday.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.BaseInteractActivity;
import com.lx.iluxday.R;
import com.lx.iluxday.adapter.SearcHoteAdapter;
import com.lx.iluxday.adapter.SearchHistoryAdapter;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.net.BaseAsyncTask;
import com.lx.iluxday.obj.BaseModel;
import com.lx.iluxday.obj.HistoryListObj;
import com.lx.iluxday.obj.HomeSearchKeyObj;
import com.lx.iluxday.obj.UISearchKeyResultObj;
import com.lx.iluxday.util.nettool.NetworkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 主界面中的搜索框(点击搜索结果进入BoutiqueActivity)
 *
 */
public class HomeSearchActivity extends BaseInteractActivity implements View.OnClickListener {
	
	/**
	 * Filled only in onSuccess and handed to the grid adapter. A grid click reads it by position,
	 * so it must stay in the same order as the adapter.
	 */
	private ArrayList<UISearchKeyResultObj> keyResultlist;// 热门搜索关键字
	private GridView gv_hote_search;// 热门搜索
	private ListView lv_history;// 搜索历史
	private ImageView iv_search;// 搜索
	private TextView tv_cancel, tv_clear,tv_lately_search;// 取消、清除、近期搜索
	private EditText et_search;// 输入框
	
	/**
	 * Set true by the clear button just before clearSearchHistory, which sets it back to false.
	 */
	private boolean isclear=false;//判断是否清除历史
	
	private InputMethodManager inputMethodManager;//隐藏虚拟键盘
	
	/** 存储搜索历史 */
	public static final String SEARCH_HISTORY = "search_history";
	private SearchHistoryAdapter historyAdapter;// 历史adapter
	private SearcHoteAdapter hoteAdapter;// 热门adapter
	
	/** 热门搜索和搜索历史数据模型 */
	private HomeSearchKeyObj searchKeyObj;

	public HomeSearchActivity() {
		super(R.layout.act_home_search, false);
	}

	@Override
	protected void getData() {
		// 判断网络
		if (NetworkUtils.isNetworkConnected(this)) {
			// 获取搜索关键字
			SearchHoteKey();
		} else {
			showToast("无网络链接");
		}
	}

	@Override
	protected void refreshView() {
	}

	@Override
	protected void findView() {
		iv_search = findViewById(R.id.iv_search);
		iv_search.setOnClickListener(this);
		tv_cancel = findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		tv_clear = findViewById(R.id.tv_clear);
		tv_clear.setOnClickListener(this);
		tv_lately_search = findViewById(R.id.tv_lately_search);
		et_search = findViewById(R.id.et_search);
		// 热门搜索
		gv_hote_search = findViewById(R.id.gv_hote_search);
		gv_hote_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HashMap<String, String> map = new HashMap<String, String>();
				// The grid position indexes keyResultlist, which is the same list given to
				// hoteAdapter.
				map.put("search_key", keyResultlist.get(position).getName());
				startActivity(BoutiqueActivity.class,map);
			}
		});
		// 搜索历史
		lv_history = findViewById(R.id.lv_history);
		// Adds an empty footer view.
		lv_history.addFooterView(new View(getContext()));
		historyAdapter = new SearchHistoryAdapter(this,10,this);
		lv_history.setAdapter(historyAdapter);
		historyAdapter.notifyDataSetChanged();
		S.setListViewWidthAndHeigh(lv_history);
		
		tv_lately_search.setVisibility(View.VISIBLE);// 近期搜索
		// The clear button is shown only when saved history exists.
		if (historyAdapter.getCount() > 0){
			tv_clear.setVisibility(View.VISIBLE);//清空
		}
		// 短点搜索条目
		lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 保存搜索记录
				saveSearchHistory();
				/** 添加到历史 */
				historyAdapter.initSearchHistory();
				historyAdapter.notifyDataSetChanged();
				S.setListViewWidthAndHeigh(lv_history);
				Intent intent = new Intent();
				// The typed text is saved first, and this item is then read from the reloaded
				// adapter. If the item's content is empty, the hint becomes the search term
				// instead.
				et_search.setText(((HistoryListObj) historyAdapter.getItem(position)).getContent());// 获取条目内容
				if (et_search.getText().length() == 0){
					intent.putExtra("search_key", et_search.getHint().toString());
				}else {
					intent.putExtra("search_key", et_search.getText().toString());// 搜索内容
				}
				intent.setClass(HomeSearchActivity.this, BoutiqueActivity.class);
				startActivityForResult(intent,4);
				
			}
		});
		// 实时输入内容
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every keystroke filters the history adapter by the current text.
				historyAdapter.performFiltering(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// 监控键盘Enter键
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = false;
				// Only the search action is handled and consumed. Other actions return false, so
				// the default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) et_search.getContext().
							getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden using the window token of whichever view currently
					// has focus.
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// 保存搜索记录
					saveSearchHistory();
					/** 添加到历史 */
					historyAdapter.initSearchHistory();
					historyAdapter.notifyDataSetChanged();
					S.setListViewWidthAndHeigh(lv_history);
					
					Intent intent = new Intent();
					if (et_search.getText().length() == 0){
						intent.putExtra("search_key", et_search.getHint().toString());
					}else {
						intent.putExtra("search_key", et_search.getText().toString());// 搜索内容
					}
					intent.setClass(HomeSearchActivity.this, BoutiqueActivity.class);
					startActivityForResult(intent,4);
					result = true;
				}
				return result;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The input method service is looked up on every click.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		// 搜索
		case R.id.iv_search:
			/** 添加到历史 */
			saveSearchHistory();
			historyAdapter.initSearchHistory();
			historyAdapter.notifyDataSetChanged();
			S.setListViewWidthAndHeigh(lv_history);
			inputMethodManager.hideSoftInputFromWindow(iv_search.getWindowToken(), 0);
			
			Intent intent = new Intent();
			// With an empty box this path only shows a toast and starts nothing; the hint placed
			// in the intent is never used. The history and keyboard paths, by contrast, search
			// using the hint.
			if (et_search.getText().length() == 0){
				intent.putExtra("search_key", et_search.getHint().toString());
				showToast("请输入搜索内容");
			}else {
				intent.putExtra("search_key", et_search.getText().toString());// 搜索内容
				intent.setClass(this, BoutiqueActivity.class);
				startActivityForResult(intent,4);
			}

			break;
		// 取消
		case R.id.tv_cancel:
			et_search.setText("");
			inputMethodManager.hideSoftInputFromWindow(tv_cancel.getWindowToken(), 0);
			finish();
			break;
		// 清除搜索记录
		case R.id.tv_clear:
			isclear=true;
			clearSearchHistory();
			// A new adapter is built so that the list rereads the storage that was just emptied.
			historyAdapter = new SearchHistoryAdapter(this,10,this);
			lv_history.setAdapter(historyAdapter);
			historyAdapter.notifyDataSetChanged();
			S.setListViewWidthAndHeigh(lv_history);
			// INVISIBLE hides the clear button but keeps its space in the layout.
			if (historyAdapter.getCount()<1){
				tv_lately_search.setVisibility(View.VISIBLE);// 近期搜索
				tv_clear.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onSuccess(BaseModel res) {
		switch (res.getInfCode()) {
		// 热门搜索关键字
		case 22:
			// Responses with a nonzero code are ignored, and the grid keeps its previous contents.
			if (res.getCode() == 0) {
				try {
					// A failed cast or a null keyword list throws; the exception is caught and
					// printed, and the grid is left unchanged.
					searchKeyObj = (HomeSearchKeyObj) res.getData();
					keyResultlist = new ArrayList<>();
					keyResultlist.addAll(searchKeyObj.getSearchKeyList());
					hoteAdapter = new SearcHoteAdapter(this, keyResultlist);
					gv_hote_search.setAdapter(hoteAdapter);
					
					// The search box is emptied and the history adapter is rebound to the list.
					et_search.setText("");
					lv_history.setAdapter(historyAdapter);
					historyAdapter.notifyDataSetChanged();
					S.setListViewWidthAndHeigh(lv_history);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only returns from the BoutiqueActivity searches, which all use request code 4, refresh
		// the screen.
		if (requestCode==4){
			historyAdapter = new SearchHistoryAdapter(this,10,this);
			lv_history.setAdapter(historyAdapter);
			historyAdapter.notifyDataSetChanged();
			S.setListViewWidthAndHeigh(lv_history);
			if (historyAdapter.getCount() > 0){
				tv_lately_search.setVisibility(View.VISIBLE);// 近期搜索
				tv_clear.setVisibility(View.VISIBLE);//清空
			}
			// 判断网络
			if (NetworkUtils.isNetworkConnected(this)) {
				// 获取搜索关键字
				SearchHoteKey();
			} else {
				showToast("无网络链接");
			}
		}
	}

	/**
	 * 保存搜索记录
	 */
	private void saveSearchHistory() {
		// Text is trimmed first, so blank input saves nothing.
		String text = et_search.getText().toString().trim();
		if (text.length() < 1)
			return;

		SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
		// split drops trailing empty strings, so a stored "a,b," becomes [a, b].
		String[] tmpHistory = sp.getString(SEARCH_HISTORY, "").split(",");
		ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
		
		if(isclear){
			history.clear();
		}
		// Example: stored "a,b," with text "b". The first "b" is removed, then "b" is inserted at
		// the front, giving [b, a], which is saved as "b,a,". Only the first matching entry is
		// removed.
		if (history.size() > 0) {
			for (int i = 0; i < history.size(); i++) {
				if (text.equals(history.get(i))) {
					history.remove(i);
					break;
				}
			}
			history.add(0, text);// 最新记录放在最前
		}
		// Every entry is followed by a comma, so the stored string always ends with one.
		if (history.size() > 0) {
			StringBuilder sb=new StringBuilder();
			for(int i=0;i<history.size();i++){
				sb.append(history.get(i)+",");
			}
			sp.edit().putString(SEARCH_HISTORY, sb.toString()).commit();
		} else {// 当搜索时，本地存储数据为空时。key为空值
			// An empty list, possible after isclear cleared it, is saved as the text followed by a
			// comma.
			sp.edit().putString(SEARCH_HISTORY, text+",").commit();
		}
	}

	/**
	 * 清除搜索记录
	 */
	private void clearSearchHistory() {
		SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
		String[] tmpHistory = sp.getString(SEARCH_HISTORY, "").split(",");
		ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
		if(isclear){
			history.clear();
			isclear=false;
		}
		// The stored history is set to the empty string whatever the list held. The local list is
		// discarded and isclear has already been reset.
		sp.edit().putString(SEARCH_HISTORY, "").commit();
	}
	/**
	 * 热门搜索关键字
	 */
	public void SearchHoteKey() {
		// An anonymous TypeToken subclass keeps the generic type BaseModel<HomeSearchKeyObj> so
		// the response can be parsed into it.
		Type t = new TypeToken<BaseModel<HomeSearchKeyObj>>() {
		}.getType();

		// 22 is the same code that onSuccess switches on, and the empty map sends no parameters.
		BaseAsyncTask<HomeSearchKeyObj> mTask = new BaseAsyncTask<HomeSearchKeyObj>(this, t,
				22, false);
		HashMap<String, String> datas = new HashMap<String, String>();

		mTask.execute(datas);
	}
}
