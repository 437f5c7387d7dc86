/*
 * Runs the goods search screen: pressing the search key in the keyword box saves the trimmed
 * keyword into a recent-search list, kept as a JSON string in shared preferences, and opens
 * GoodsListAtv with it. Hot keywords are fetched from the server and shown as tappable tags.
 * operateView wires the box and then calls loadDate and loadHistory, and both of those lay tags
 * out three per row and open the same list screen on a tap. hostoryList is shared by the search
 * handler, loadHistory and the delete dialog, while the stored string is what the search handler
 * and loadHistory read back.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.SearchHotKeyBean;
import com.lx.iluxday.ui.view.widget.ClearEditText;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.search_goods_atv)
public class SearchGoodsAtv extends BaseAty {


    @BindView(R.id.t_keyword)
    ClearEditText t_keyword;
    @BindView(R.id.d_hot_list)
    LinearLayout d_hot_list;
    @BindView(R.id.d_history_list)
    LinearLayout d_history_list;

    @BindView(R.id.t_hot_searc)
    View t_hot_searc;
    @BindView(R.id.d_history_search)
    View d_history_search;

    /**
     * Recent keywords, oldest first as stored; loadHistory reverses this list in place to newest
     * first, which is why the search handler re-reads the stored string before changing it.
     */
    List<String> hostoryList;

    @Override
    public void operateView() {
        super.operateView();
        t_keyword.setDrawable(R.drawable.svg_ic_search_icon_close);
        // A fresh empty list is what the first search works on when nothing has been stored yet.
        hostoryList = new LinkedList<>();
        this.t_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; the listener returns false in every case, so
                // the event is never marked as consumed.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    SharedPreferences preferences = getSharedPreferences("searchHishtory", MODE_PRIVATE);
                    String liStr = preferences.getString("searchList", null);
                    String keyword = v.getText().toString().trim();
                    // Blank or whitespace-only input saves nothing and opens nothing.
                    if (!TextUtils.isEmpty(keyword)) {
                        if(!TextUtils.isEmpty(liStr)){
                            // Re-parsed from storage because loadHistory may have left the field
                            // in reversed, newest-first order.
                            hostoryList = S.gson().fromJson(liStr, LinkedList.class);
                        }
                        // Removing before adding moves a repeated keyword to the end, so it counts
                        // as the newest entry.
                        hostoryList.remove(keyword);//避免重复
                        // When 10 other entries are already stored, the oldest is dropped, so at
                        // most 10 are kept.
                        if(hostoryList.size() > 9){
                            hostoryList.remove(0);
                        }
                        // Newest goes last; e.g. stored [a, b, c] with a search for b becomes [a,
                        // c, b].
                        hostoryList.add(keyword);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("searchList", JSON.toJSONString(hostoryList));
                        // commit saves before loadHistory below reads the list back.
                        editor.commit();

                        Intent intent = new Intent(getContext(), GoodsListAtv.class);
                        intent.putExtra("keyword", v.getText().toString());
                        startActivityWithAnim(intent);
                        // Rebuilds the history rows so the new keyword shows first when the user
                        // comes back to this screen.
                        loadHistory();
                    }


                }return false;
            }
        });
        loadDate();
        loadHistory();
    }



    /**
     * Rebuilds the recent-search area from the stored string, newest first, three tags per row;
     * with no stored string both history views are hidden.
     */
    void loadHistory(){
        SharedPreferences preferences = getContext().getSharedPreferences("searchHishtory", MODE_PRIVATE);
        String liStr = preferences.getString("searchList", null);
        View item;

        if (!TextUtils.isEmpty(liStr) ) {
            d_history_list.setVisibility(View.VISIBLE);
            d_history_search.setVisibility(View.VISIBLE);
            hostoryList = S.gson().fromJson(liStr, LinkedList.class);
            // The first row is inflated up front; each row is added to d_history_list only once it
            // is full or holds the last tag.
            LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.search_goods_linearlayout, null);
            d_history_list.removeAllViews();
            // Reversed in place so the newest keyword comes first.
            Collections.reverse(hostoryList);
            for(int i= 0, len = hostoryList.size(); i< len; i++){
                final String name = hostoryList.get(i);
                item = LayoutInflater.from(getContext()).inflate(R.layout.search_goods_textview,null);
                TextView t_name = (TextView)item.findViewById(R.id.t_name);
                t_name.setText(name);
                // A tap opens the goods list with the tag's text as the keyword and does not
                // change the history.
                t_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView)v;
                        Intent intent = new Intent(getContext(), GoodsListAtv.class);
                        intent.putExtra("keyword", textView.getText().toString());
                        startActivityWithAnim(intent);
                    }
                });
                linearLayout.addView(item);
                // Every third tag closes the row and starts a new empty one; e.g. 7 tags give rows
                // of 3, 3 and 1.
                if(((i+1) % 3) ==0){
                    d_history_list.addView(linearLayout);
                    //加载剩余的
                    linearLayout = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.search_goods_linearlayout, null);
                }

                // For positive counts, size/(i+1)==1 with remainder 0 holds only when i+1 equals
                // size, so this adds the last, partly filled row; e.g. with 5 tags the row holding
                // tags 4 and 5 is added at i=4. A full last row was already added above, hence the
                // %3 check.
                if((hostoryList.size()/(i+1)) == 1 && (hostoryList.size()%(i+1)) == 0 && ((i+1) % 3) != 0){
                    d_history_list.addView(linearLayout);
                }

            }
        }else{
            d_history_list.setVisibility(View.GONE);
            d_history_search.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches hot keywords from Search/HotKey and shows at most the first 10 as three-per-row
     * tags; a missing data block or empty list hides the hot section, while a non-zero code leaves
     * the views as they are.
     */
    void loadDate() {

        HttpClient.get("Search/HotKey", new StringHttpResponseHandler(getContext(), false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    SearchHotKeyBean bean = S.gson().fromJson(responseString, SearchHotKeyBean.class);
                    if (bean != null && bean.getCode() == 0) {
                        if (bean.getData() == null || bean.getData().getSearchKeyList() == null || bean.getData().getSearchKeyList().size() <= 0) {
                            t_hot_searc.setVisibility(View.GONE);
                            d_hot_list.setVisibility(View.GONE);
                        } else {
                            t_hot_searc.setVisibility(View.VISIBLE);
                            d_hot_list.setVisibility(View.VISIBLE);
                            View view;
                            LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.search_goods_linearlayout, null);
                            // Old tags are removed so a repeated load does not stack rows.
                            d_hot_list.removeAllViews();
                            // The i < 10 bound caps the shown tags; e.g. 12 keywords give rows of
                            // 3, 3, 3 and 1.
                            for(int i= 0, len = bean.getData().getSearchKeyList().size(); i< len && i < 10; i++){SearchHotKeyBean.Data.SearchKeyList k = bean.getData().getSearchKeyList().get(i);
                                final String name = k.getName();
                                view = LayoutInflater.from(getContext()).inflate(R.layout.search_goods_textview,null);
                                TextView t_name = (TextView)view.findViewById(R.id.t_name);
                                t_name.setText(name);
                                t_name.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TextView textView = (TextView)v;
                                        Intent intent = new Intent(getContext(), GoodsListAtv.class);
                                        intent.putExtra("keyword", textView.getText().toString());
                                        startActivityWithAnim(intent);
                                    }
                                });
                                linearLayout.addView(view);
                                if(((i+1) % 3) ==0 ){
                                    d_hot_list.addView(linearLayout);
                                    //加载剩余的
                                    linearLayout = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.search_goods_linearlayout, null);
                                }

                                // the last shown item closes the row, at most 10 items are shown
                                if((i+1) == Math.min(bean.getData().getSearchKeyList().size(), 10) && ((i+1) % 3) != 0){
                                    d_hot_list.addView(linearLayout);
                                }
                            }
                        }


                    }
                } catch (Exception e) {
                    // Any exception while parsing or building views is only printed, and the
                    // screen keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Cancel leaves through the base back handling; the delete icon asks for confirmation first,
     * and only the positive button clears the history.
     */
    @OnClick({R.id.b_cancel, R.id.iv_del_history_search})
    public void click(final View view) {
        switch (view.getId()) {
            case R.id.b_cancel:
                super.onBackPressed();
                break;
            case R.id.iv_del_history_search:
                new AlertDialog.Builder(getContext())
                        .setMessage("确定要删除吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences preferences = getContext().getSharedPreferences("searchHishtory", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        // Both the field and the stored value are cleared; putting null for a key
                        // removes it, so loadHistory then finds nothing and hides the history
                        // views.
                        hostoryList.clear();
                        editor.putString("searchList", null);
                        editor.commit();
                        loadHistory();
                    }
                }).show();
                break;
        }
    }

}
