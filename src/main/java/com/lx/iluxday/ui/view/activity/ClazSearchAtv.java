/*
 * Keyword suggestion screen: each edit that leaves et_search non-empty sends the text to
 * Search/Autokeywords, and the returned keywords fill the list, while clearing the text empties
 * the list. Tapping a suggestion opens BoutiqueActivity with that keyword as search_key.
 * operateView must run before any text change or click, because it creates params, keywordlist and
 * searchAdapter, which searHoteKeyCate and the adapter share. isShow is set just before each
 * request and passed to the response handler; only the search icon tap sets it true.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.home.BoutiqueActivity;
import com.lx.iluxday.ui.model.bean.b.SearchAutoKeyWords;
import com.lx.iluxday.ui.view.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

@AtyFragInject(viewId = R.layout.claz_search_atv)
public class ClazSearchAtv extends BaseAty {
    @BindView(R.id.et_search)
    ClearEditText et_search;

    RequestParams params;

    RecyclerView.Adapter searchAdapter;

    /**
     * Backing list for searchAdapter. It is cleared and refilled in place, never replaced, so the
     * adapter always reads the current contents.
     */
    List<SearchAutoKeyWords.Data.UIKeywordItemInfo> keywordlist;
    @BindView(R.id.rcy)
    RecyclerView rcy;

    boolean isShow;

    @Override
    public void operateView() {
        super.operateView();

        showInput(et_search);
        params = new RequestParams();
        keywordlist = new ArrayList<>();

        searchAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.lv_classify_search_item, null);

                RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
                };
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                final SearchAutoKeyWords.Data.UIKeywordItemInfo bean = keywordlist.get(i);
                View line = viewHolder.itemView.findViewById(R.id.line);
                TextView tv_classify_name = (TextView) viewHolder.itemView.findViewById(R.id.tv_classify_name);

                // The divider is hidden on the first row only, so three results show dividers on
                // rows 1 and 2 but not row 0.
                line.setVisibility(i != 0 ? View.VISIBLE : View.GONE);
                tv_classify_name.setText(bean.getKeyword());

                // The listener is set again on every bind so it captures the bean for the current
                // position; a recycled row gets a listener for its new keyword.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BoutiqueActivity.class);
                        intent.putExtra("search_key", bean.getKeyword());
                        startActivity(intent);
                    }
                });

            }

            @Override
            public int getItemCount() {
                return keywordlist.size();
            }
        };
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy.setAdapter(searchAdapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the suggestions locally with no request. Any other text, even
                // one character, sends a request with isShow false.
                if(et_search.getText().toString().equals("")) {
                    keywordlist.clear();
                    searchAdapter.notifyDataSetChanged();
                }else {
                    isShow = false;
                    searHoteKeyCate();
                }
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.tv_cancel})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // The icon tap requests the same suggestions for the current text but with isShow
                // true.
                isShow = true;
                searHoteKeyCate();

                break;

            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    void searHoteKeyCate() {
        final String keyword = et_search.getText().toString();
        // params is reused across calls and put replaces the previous keyword value, so each
        // request carries only the current text.
        params.put("keyword", keyword);
        HttpClient.get("Search/Autokeywords", params, new StringHttpResponseHandler(getContext(), isShow) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Replies can come back out of order, so a reply whose keyword no longer matches
                // the field is dropped. For example, if the user types a then ab quickly and the
                // reply for a arrives after the b keystroke, that reply is ignored.
                if (!keyword.equals(et_search.getText().toString()))
                    return;
                try {
                    SearchAutoKeyWords bean = S.gson().fromJson(responseString, SearchAutoKeyWords.class);

                    // The list is cleared before the code is checked, so a non-zero code or an
                    // empty list for the current text empties the suggestions instead of leaving
                    // stale ones. A JSON parse failure throws before this line and leaves the old
                    // list.
                    keywordlist.clear();
                    if (bean != null && bean.getCode() == 0) {
                        List<SearchAutoKeyWords.Data.UIKeywordItemInfo> list = null;
                        if ((bean.getData() != null) && ((list = bean.getData().getUIKeywordItemInfo()) != null) && (list.size() > 0)) {
                            keywordlist.addAll(bean.getData().getUIKeywordItemInfo());
                        }
                    }
                    searchAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
