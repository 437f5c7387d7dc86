/*
 * Shows the customer's saved (收藏) goods in a paged, pull-to-refresh list grouped by each entry's
 * LV code. Swipe actions delete a single entry or add it to the cart, and an edit mode with a
 * footer allows batch delete and batch add. loadData fetches one page of 20 into the shared list,
 * then recomputes each item's head and checked flags. The adapter reads that list and the isEdit
 * visibility on every bind. A successful delete reloads from page 1, and a successful cart add
 * stores a tab index in S.tabWhich. operateView creates the list and adapter, so it must run
 * before any load or bind.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.HttpClient;
import com.lx.iluxday.necessary.StringHttpResponseHandler;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.ShoucangBean;
import com.lx.iluxday.util.DensityUtil;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@AtyFragInject(viewId = R.layout.my_collect_atv, title = "我的收藏")
public class MyCollectAtv extends BaseAty {

    @BindView(R.id.rcy)
    SwipeMenuRecyclerView rcy;
    @BindView(R.id.no_record_view)
    View no_record_view;
    @BindView(R.id.v_edit)
    TextView vEdit;
    @BindView(R.id.footer)
    View footer;

    /**
     * Builds each row's right-side swipe menu. Because getItemViewType returns the position,
     * viewType here is the row's index in list. Menu order matters: delete is item 0 and the cart
     * action is item 1, which the menu click listener tells apart by menuPosition.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // Rows that start an LV group get a 10dp top margin on both menu items.
            if (list.get(viewType).isHead()) {
                params.setMargins(0, DensityUtil.dip2px(getContext(), 10), 0, 0);
            }

            // 添加右侧的，如果不添加，则右侧不会出现菜单
            {
                SwipeMenuItem delItem = new SwipeMenuItem(getContext()) // 各种文字和图标属性设置。
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cD0021B))
                        .setText("\t\t删除\t\t")
                        .setTextColor(Color.WHITE)
                        .setParams(params);
                swipeRightMenu.addMenuItem(delItem);// 添加一个按钮到右侧。

                SwipeMenuItem addCollect = new SwipeMenuItem(getContext()) // 各种文字和图标属性设置。
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cFF5734))
                        .setText("\t\t移入购物车\t\t")
                        .setTextColor(Color.WHITE)
                        .setParams(params)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(addCollect);
            }
        }
    };
    AlertDialog alertDialog;

    /**
     * Shared by loadData, the adapter, the swipe listener and the footer buttons. It is created in
     * operateView and refilled in place, never replaced.
     */
    List<ShoucangBean.Data.ShoucangList> list;

    @Override
    public void operateView() {
        super.operateView();

        vEdit.setVisibility(View.VISIBLE);
        vEdit.setText("编辑");
        // The button's own text acts as the edit state. Switching it shows or hides the footer and
        // stores a visibility constant in isEdit. The full redraw then applies that constant to
        // both check boxes in every row.
        vEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("编辑".equals(vEdit.getText().toString())) {
                    footer.setVisibility(View.VISIBLE);
                    isEdit = View.VISIBLE;
                    vEdit.setText("完成");
                } else {
                    footer.setVisibility(View.GONE);
                    isEdit = View.INVISIBLE;
                    vEdit.setText("编辑");
                }
                adapter.notifyDataSetChanged();
            }
        });

        list = new ArrayList<>();
        adapter = new MyViewHolderAdapter();
        rcy.setLayoutManager(new LinearLayoutManager(getContext())); // 布局管理器。
        rcy.setAdapter(adapter); // 设置Adapter。
        rcy.setSwipeMenuCreator(swipeMenuCreator);// 菜单创建器。

        rcy.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                // -1：右侧菜单
                if (direction == -1) {
                    if (menuPosition == 0) {
                        // The listener's adapterPosition is treated as one past the list index, so
                        // one is subtracted before reading list, here and in the cart branch.
                        String id = list.get(adapterPosition - 1).getShoucangID() + "";
                        RequestParams datas = new RequestParams();
                        datas.put("CustomerID", getUserData().getCustomerID());
                        datas.put("ShoucangID", id);
                        // A code of 0 reloads from page 1 rather than removing the row locally,
                        // and any other code shows the server's desc. A null bean shows nothing,
                        // but the menu is still closed.
                        HttpClient.post("Customers/shoucangDel", datas, new StringHttpResponseHandler(getContext(), true) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                try {
                                    BaseBean bean = S.gson().fromJson(responseString, BaseBean.class);
                                    if (bean != null) {
                                        if (bean.getCode() == 0) {
                                            showToast("删除成功");
                                            // The reset must come before loadData, because
                                            // loadData clears list only when pageNum is at most 1.
                                            pageNum = 1;
                                            loadData(true, StringHttpResponseHandler.DialogLoadingType.HTTP1);
                                        } else {
                                            showToast(bean.getDesc());
                                        }
                                    }
                                    rcy.smoothCloseMenu();// 关闭被打开的侧滑菜单。
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Adds one unit of this entry's item to the cart, using the same request
                        // body as the footer's batch add.
                        ShoucangBean.Data.ShoucangList list2 = list.get(adapterPosition - 1);
                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            JSONArray arry = new JSONArray();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Quantity", 1);
                            jsonObject.put("ID", list2.getProductItemID());
                            arry.put(jsonObject);
                            jsonObject2.put("ItemList", arry);
                            // An empty TempID is sent when getTempID returns null.
                            if (getTempID() != null) {
                                jsonObject2.put("TempID", getTempID().TempID);
                            } else {
                                jsonObject2.put("TempID", "");
                            }
                            jsonObject2.put("CustomerID", getUserData().getCustomerID());
                            // The tab index is 0 for a non-cross-border item, 2 for a cross-border
                            // item whose bus type is S03, and 1 otherwise. For example,
                            // IsCrossBorder 1 with BusType "S03" gives 2. It is written to
                            // S.tabWhich only on success.
                            int cb;
                            if (list2.getIsCrossBorder() == 0) {
                                cb = 0;
                            } else if ("S03".equals(list2.getBusType())) {
                                cb = 2;
                            } else {
                                cb = 1;
                            }
                            // Anonymous handlers can only read effectively final locals, so the
                            // computed index is copied here.
                            final int finalCb = cb;
                            HttpClient.post("Shopping/AgainaddShopping", jsonObject2.toString(), new StringHttpResponseHandler(getContext(), true) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    try {
                                        com.alibaba.fastjson.JSONObject jo = JSON.parseObject(responseString);
                                        int code = jo.getIntValue("code");
                                        String desc = jo.getString("desc");
                                        if (code == 0) {
                                            showToast("加入购物车成功");
                                            S.tabWhich = finalCb;
                                        } else {
                                            showToast(desc);
                                        }
                                        rcy.smoothCloseMenu();// 关闭被打开的侧滑菜单。
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // A refresh hides the empty view and reloads page 1 without a blocking dialog. A load-more
        // bumps pageNum first; onFailure steps it back if that page fails.
        rcy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData(false, StringHttpResponseHandler.DialogLoadingType.HTTP2);
                no_record_view.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData(false, StringHttpResponseHandler.DialogLoadingType.HTTP2);
            }
        });

        // The first load shows the loading dialog, unlike later refreshes and page loads.
        pageNum = 1;
        loadData(true, StringHttpResponseHandler.DialogLoadingType.HTTP2);
    }

    /**
     * Handles the two footer buttons, which only act on items whose checked flag is set.
     */
    @OnClick({R.id.b_del, R.id.btn_logistic})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.b_del:
                // Joins the checked entries' IDs with commas. IDs 12 and 15 become "12,15" once
                // the trailing comma is trimmed.
                StringBuffer sb = new StringBuffer();
                for (ShoucangBean.Data.ShoucangList obj : list) {
                    if (obj.isChecked()) {
                        sb.append(obj.getShoucangID() + ",");
                    }
                }
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                }
                // When nothing is checked the string is empty, so no request is sent.
                if (!TextUtils.isEmpty(sb.toString())) {
                    RequestParams datas = new RequestParams();
                    datas.put("CustomerID", getUserData().getCustomerID());
                    datas.put("ShoucangID", sb.toString());
                    HttpClient.post("Customers/shoucangDel", datas, new StringHttpResponseHandler(getContext(), true) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            try {
                                BaseBean bean = S.gson().fromJson(responseString, BaseBean.class);
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        showToast("删除成功");
                                        pageNum = 1;
                                        loadData(true, StringHttpResponseHandler.DialogLoadingType.HTTP1);
                                    } else {
                                        showToast(bean.getDesc());
                                    }
                                }
                                // Closes any swipe menu that is still open after the batch delete.
                                rcy.smoothCloseMenu();// 关闭被打开的侧滑菜单。
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            case R.id.btn_logistic:
                // -1 means no checked item has been seen yet. Only the first checked item in list
                // order sets the tab index. A domestic item followed by an S03 cross-border item
                // gives 0.
                int cb = -1;
                JSONObject jsonObject2 = new JSONObject();
                try {
                    JSONArray arry = new JSONArray();
                    for (ShoucangBean.Data.ShoucangList obj : list) {
                        if(obj.isChecked()){
                            if (cb == -1) {
                                if (obj.getIsCrossBorder() == 0) {
                                    cb = 0;
                                } else if ("S03".equals(obj.getBusType())) {
                                    cb = 2;
                                } else {
                                    cb = 1;
                                }
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Quantity", 1);
                            jsonObject.put("ID", obj.getProductItemID());
                            arry.put(jsonObject);
                        }
                    }
                    // With nothing checked the method returns without sending any request.
                    if (arry.length() < 1) {
                        return;
                    }
                    jsonObject2.put("ItemList", arry);
                    if (getTempID() != null) {
                        jsonObject2.put("TempID", getTempID().TempID);
                    } else {
                        jsonObject2.put("TempID", "");
                    }
                    jsonObject2.put("CustomerID", getUserData().getCustomerID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final int finalCb = cb;
                HttpClient.post("Shopping/AgainaddShopping", jsonObject2.toString(), new StringHttpResponseHandler(getContext(), true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        try {
                            com.alibaba.fastjson.JSONObject jo = JSON.parseObject(responseString);
                            int code = jo.getIntValue("code");
                            String desc = jo.getString("desc");
                            if (code == 0) {
                                showToast("加入购物车成功");
                                S.tabWhich = finalCb;
                            } else {
                                showToast(desc);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 1-based number of the page requested next. The listeners and the loadData callbacks read and
     * change it.
     */
    int pageNum = 1;
    /**
     * Holds View.VISIBLE or View.INVISIBLE and is passed straight to setVisibility on both row
     * check boxes.
     */
    int isEdit = View.INVISIBLE;

    /**
     * isShow and dialogLoadingType are passed to the response handler to control its loading
     * dialog. Paging is driven by the pageNum field, not by a parameter.
     */
    void loadData(boolean isShow, StringHttpResponseHandler.DialogLoadingType dialogLoadingType) {
        RequestParams params = new RequestParams();
        params.put("pageNumber", pageNum);
        params.put("pagesize", 20);
        params.put("CustomerID", getUserData().getCustomerID());
        HttpClient.get("Customers/shoucang", params, new StringHttpResponseHandler(getContext(), isShow, "", dialogLoadingType) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // When pageNum is at most 1, the load is a fresh one: it ends the refresh
                // indicator and empties list before any parsing. Later pages end the load-more
                // indicator and append to what is already shown.
                if (pageNum <= 1) {
                    rcy.refreshComplete();
                    list.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    rcy.loadMoreComplete();
                }
                try {
                    ShoucangBean bean = S.gson().fromJson(responseString, ShoucangBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null && bean.getData().getShoucangList() != null && bean.getData().getShoucangList().size() > 0) {
                                list.addAll(bean.getData().getShoucangList());
                                // The loop walks the whole list, not just the new page, so group
                                // flags stay right across page joins. previousLv holds the LV of
                                // the latest item with its head check set, and later items with
                                // that LV are marked checked. This way a page appended to a fully
                                // checked group arrives checked. previousLv2 is the LV of the
                                // previous item. For LVs A, A, B, the heads are at indexes 0 and
                                // 2.
                                String previousLv = "";
                                String previousLv2 = "";
                                for (int i = 0; i < list.size(); i++) {
                                    ShoucangBean.Data.ShoucangList item = list.get(i);

                                    if (item.isCheckedHead()) {
                                        previousLv = item.getLV();
                                    }

                                    if (item.getLV().equals(previousLv)) {
                                        item.setChecked(true);
                                    }

                                    if (!item.getLV().equals(previousLv2)) {
                                        item.setHead(true);
                                    } else {
                                        item.setHead(false);
                                    }
                                    previousLv2 = list.get(i).getLV();
                                }
                                adapter.notifyDataSetChanged();
                            }

                            // The page count is rounded up. totalCount 45 with pageSize 20 gives 2
                            // pages plus a remainder, so 3 pages. Reaching that page stops further
                            // load-more. A missing data or pageInfo object, or a pageSize of 0,
                            // throws inside the try and is only logged.
                            ShoucangBean.Data.PageInfo pageInfo = bean.getData().getPageInfo();
                            int totalCount = pageInfo.getTotalCount();
                            int pageSize = pageInfo.getPageSize();
                            int pageCount = totalCount / pageSize;
                            if (totalCount % pageSize != 0) {
                                pageCount++;
                            }
                            if (pageNum == pageCount) {
                                rcy.setNoMore(true);
                            }

                            // The empty view and the list swap visibility, depending on whether
                            // list holds anything after this response.
                            if (list.size() > 0) {
                                no_record_view.setVisibility(View.GONE);
                                rcy.setVisibility(View.VISIBLE);
                            } else {
                                no_record_view.setVisibility(View.VISIBLE);
                                rcy.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Only stops the refresh or load-more indicator and steps a failed load-more page
                // back; the list is left unchanged.
                if (pageNum <= 1) {
                    rcy.refreshComplete();
                } else {
                    rcy.loadMoreComplete();
                    // Stepping back lets the next load-more request the same page again.
                    pageNum--;
                }
            }
        });
    }

    MyViewHolderAdapter adapter;

    /**
     * Adapter for the swipe-menu list. It binds each row from list, and its per-position view
     * types let the swipe menu creator look up each row's item.
     */
    class MyViewHolderAdapter extends SwipeMenuAdapter<MyViewHolder> {

        /**
         * 创建ViewHolder，Item的View，这里和RecyclerView对Item的操作是一样的。
         */
        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout's root layout params are not applied.
            return LayoutInflater.from(getContext()).inflate(R.layout.my_collect_item, null);
        }

        /**
         * 创建ViewHolder。
         */
        @Override
        public MyViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            MyViewHolder myViewHoder = new MyViewHolder(realContentView);
            return myViewHoder;
        }

        /**
         * 绑定数据，这里和RecyclerView一样。
         */
        @Override
        public void onCompatBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
            super.onCompatBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            if (holder.itemView instanceof SwipeMenuLayout) {
                // 将侧滑菜单视图与当前ViewHolder绑定
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.itemView;
                int childCount = swipeMenuLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = swipeMenuLayout.getChildAt(i);
                    if (childView instanceof SwipeMenuView) {
                        ((SwipeMenuView) childView).bindAdapterViewHolder(holder);
                    }
                }
            }

            // The previous item, if any, decides whether this row starts a new LV group.
            final ShoucangBean.Data.ShoucangList item = list.get(position);
            ShoucangBean.Data.ShoucangList item2 = null;
            if (position > 0) {
                item2 = list.get(position - 1);
            }
            holder.tvGoodsName.setText(S.getSpannableString(item.getIsCrossBorder(), item.getProductName(), item.getBusType(), 1, getContext()));
            holder.tvGoodsPrice.setText("" + S.discardZero(item.getProductPrice()));
            holder.vSpec.setText(item.getItemSpec());
            F.loadImgGoodsDefault(item.getSmallPic(), holder.vGoodsImg);

            // A date header and top space show only on the first row of each LV group. A maps to
            // 最近1个月收藏, B to 3个月收藏, and any other code to 3个月前收藏.
            if (item2 != null && item.getLV().equals(item2.getLV())) {
                holder.v_date.setVisibility(View.GONE);
                holder.top_space.setVisibility(View.GONE);
            } else {
                holder.v_date.setVisibility(View.VISIBLE);
                holder.top_space.setVisibility(View.VISIBLE);
                if("A".equals(item.getLV())){
                    holder.t_date.setText("最近1个月收藏");
                }else if("B".equals(item.getLV())){
                    holder.t_date.setText("3个月收藏");
                }else{
                    holder.t_date.setText("3个月前收藏");
                }
            }
            // Both check boxes follow the edit mode, and their states come from the item flags
            // kept in list.
            holder.iv_check_box.setVisibility(isEdit);
            holder.iv_check_box_all.setVisibility(isEdit);
            holder.iv_check_box.setChecked(item.isChecked());
            holder.iv_check_box_all.setChecked(item.isCheckedHead());
            // Stores this row's state, then checks every item sharing its LV. If any is unchecked,
            // the head flag is cleared on all of them; otherwise it is set on all of them. For
            // example, checking the last unchecked of three A items sets the head flag on all
            // three.
            holder.iv_check_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setChecked(holder.iv_check_box.isChecked());
                    boolean isAll = true;

                    for (ShoucangBean.Data.ShoucangList obj : list) {
                        if (item.getLV().equals(obj.getLV()) && !obj.isChecked()) {
                            isAll = false;
                            for (ShoucangBean.Data.ShoucangList obj2 : list) {
                                if (item.getLV().equals(obj2.getLV())) {
                                    obj2.setCheckedHead(false);
                                }
                            }
                            break;
                        }
                    }

                    if(isAll) {
                        for (ShoucangBean.Data.ShoucangList obj2 : list) {
                            if (item.getLV().equals(obj2.getLV())) {
                                obj2.setCheckedHead(true);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });

            // Sets the head flag on the clicked item only, then copies the box's state to the
            // checked flag of every item with the same LV.
            holder.iv_check_box_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setCheckedHead(holder.iv_check_box_all.isChecked());
                    for (ShoucangBean.Data.ShoucangList obj : list) {
                        if (item.getLV().equals(obj.getLV())) {
                            obj.setChecked(holder.iv_check_box_all.isChecked());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });

            // Opens the goods detail screen, passing the product ID as a string along with the
            // small picture URL. The row's right area and its image share this listener.
            View.OnClickListener goGoodsDetailsOnclick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), GoodsDetailAtv.class);
                    intent.putExtra("ProductID", item.getProductID() + "");
                    intent.putExtra("goods_image_share_url", item.getSmallPic());
                    startActivity(intent);
                }
            };
            holder.right.setOnClickListener(goGoodsDetailsOnclick);
            holder.vGoodsImg.setOnClickListener(goGoodsDetailsOnclick);
        }

        /**
         * Item类型，这里和RecyclerView一样。
         */
        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type. This lets the swipe menu creator treat viewType
            // as a list index, and it also means holders are only reused at the same position.
            return position;
        }

        @Override
        public int getItemCount() {
            // Every list item is one row; there are no separate header rows in the adapter.
            return list.size();
        }
    }

    /**
     * Row views for one saved entry. The fields are filled by the generated binding class when the
     * constructor calls ButterKnife.bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_goods_img)
        ImageView vGoodsImg;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.v_spec)
        TextView vSpec;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.t_date)
        TextView t_date;
        @BindView(R.id.v_date)
        View v_date;
        @BindView(R.id.top_space)
        View top_space;
        @BindView(R.id.right)
        View right;
        @BindView(R.id.iv_check_box)
        CheckBox iv_check_box;
        @BindView(R.id.iv_check_box_all)
        CheckBox iv_check_box_all;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
