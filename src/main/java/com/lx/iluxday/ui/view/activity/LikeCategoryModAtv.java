/*
 * Shows the signed-in customer's liked categories in a three-column grid, lets the user change
 * them in an edit mode, and sends the new choice to the server. operateView wires the edit label,
 * builds an inline adapter over prouductLikeListList, and loads that list through CustomerLike
 * keyed by the customer id. Taps on items flip each item's isChecked flag only while isMod is
 * true. save() is reached from the "完成" label or from btn_start. It joins the checked CataLikeIDs
 * with commas and calls ModifyCustomerLike; on code 0 it broadcasts "likeRefresh" and closes the
 * screen.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.ui.model.bean.b.BaseBean;
import com.lx.iluxday.ui.model.bean.b.MyLikeCategoryBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

//喜好分类修改
@AtyFragInject(title = "喜好分类", viewId = R.layout.like_category_mod_atv)
public class LikeCategoryModAtv extends BaseAty {
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.v_edit)
    TextView v_edit;
    @BindView(R.id.btn_start)
    TextView btn_start;
    /**
     * The adapter reads prouductLikeListList directly, so that list is changed in place
     * (clear/addAll) and never replaced, or the grid would keep showing the old data.
     */
    RecyclerView.Adapter adapter;
    String homeDate;
    /**
     * Each item's isChecked flag (1 checked, 0 not) is the only selection state: taps change it
     * and save() reads it.
     */
    List<MyLikeCategoryBean.Data.ProuductLikeList> prouductLikeListList;
    List<String> checkedList;
    /**
     * True from a press on "编辑" until a save with at least one checked item; while false, item
     * taps are ignored.
     */
    boolean isMod=false;
    /**
     * Builds the id list with a trailing comma, e.g. checked ids 3 and 7 give "3,7,", which is
     * trimmed to "3,7" below; with nothing checked it shows a toast and edit mode stays on.
     */
    void save(){
        StringBuffer sb = new StringBuffer();
        for (MyLikeCategoryBean.Data.ProuductLikeList c : prouductLikeListList
                ) {
            if (c.getIsChecked() == 1) {
                sb.append(c.getCataLikeID() + ",");
            }
        }

        // Edit mode is switched off before the request is sent, so the screen is back in view mode
        // whatever the server answers.
        if (sb.length() > 0) {
            v_edit.setText("编辑");
            btn_start.setVisibility(View.GONE);
            isMod=false;
            // Without user data no request is made and the screen just closes.
            if(getUserData()==null)  {
                finish();
                return;
            }
            // Removes the trailing comma left by the loop.
            sb.setLength(sb.length() - 1);

            Map<String, String> mp = new HashMap<>();
            mp.put("CustomerID", getUserData().getCustomerID());
            mp.put("ProductCataLikeIDs", sb.toString());

            // The request runs on an io thread and its result arrives on the main thread, so
            // onNext may touch views and start the broadcast.
            RetrofitClient.getRetrofitBiz().ModifyCustomerLike(mp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Response<BaseBean>>(getContext(),true) {
                        @Override
                        public void onNext(Response<BaseBean> baseBeanResponse) {
                            super.onNext(baseBeanResponse);
                            // Code 0 means success: the "likeRefresh" broadcast lets listeners
                            // reload their data before this screen closes; any other code shows
                            // the server's desc, and a null body does nothing.
                            if (baseBeanResponse.body() != null && baseBeanResponse.body().getCode() == 0) {
                                Intent likeRefreshIntent=new Intent("likeRefresh");
                                sendBroadcast(likeRefreshIntent);
                                finish();
                            }else if (baseBeanResponse.body() != null) {
                                showToast(baseBeanResponse.body().getDesc());
                            }
                        }
                    });
        } else {
            showToast("请选择喜好分类");
        }
    }
    @Override
    public void operateView() {
        super.operateView();
        v_edit.setText("编辑");
        v_edit.setVisibility(View.VISIBLE);
        // The label text doubles as the mode: "编辑" enters edit mode and reveals btn_start, and any
        // other text ("完成") runs save().
        v_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("编辑".equals(v_edit.getText().toString())){
                    v_edit.setText("完成");
                    btn_start.setVisibility(View.VISIBLE);
                    isMod=true;
                }else {
                    save();
                }

            }
        });
        homeDate = getIntent().getStringExtra("homeDate");
        prouductLikeListList = new ArrayList<>();
        checkedList = new ArrayList<>();
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemview = LayoutInflater.from(getContext()).inflate(R.layout.like_category_opt_item, null);
                RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(itemview) {
                };
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                View iv_checked = holder.itemView.findViewById(R.id.iv_checked);
                ImageView iv_category = holder.itemView.findViewById(R.id.iv_category);
                TextView tv_title = holder.itemView.findViewById(R.id.tv_title);

                // Final so the click listener below toggles the same bean that this row shows.
                final MyLikeCategoryBean.Data.ProuductLikeList item = prouductLikeListList.get(position);
                tv_title.setText(item.getName());
                F.loadImgGoodsDefault(item.getIcon(), iv_category);
                if (item.getIsChecked() == 1) {
                    iv_checked.setVisibility(View.VISIBLE);
                } else {
                    iv_checked.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Outside edit mode a tap does nothing.
                        if(!isMod){
                            return;
                        }
                        if (item.getIsChecked() == 0) {
                            item.setIsChecked(1);
                        } else {
                            item.setIsChecked(0);
                        }
                        // The whole grid is redrawn so the check mark of the tapped cell matches
                        // its new flag.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return prouductLikeListList.size();
            }
        };

        rcy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rcy.setAdapter(adapter);

        // Loads this customer's categories together with their current isChecked flags.
        Map<String, String> mp = new HashMap<>();
        mp.put("CustomerID", getUserData().getCustomerID());
        RetrofitClient.getRetrofitBiz().CustomerLike(mp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<MyLikeCategoryBean>>(getContext(),true,"",1) {
                    @Override
                    public void onNext(Response<MyLikeCategoryBean> customerLikeBeanResponse) {
                        super.onNext(customerLikeBeanResponse);
                        try {
                            if (customerLikeBeanResponse.body() != null && customerLikeBeanResponse.body().getCode() == 0) {
                                if (customerLikeBeanResponse.body().getData() != null) {

                                    // When a list is present it replaces the current one; a
                                    // missing list or non-zero code leaves the grid unchanged, and
                                    // exceptions here are printed and swallowed.
                                    if(customerLikeBeanResponse.body().getData().getProuductLikeList()!=null
                                            &&customerLikeBeanResponse.body().getData().getProuductLikeList().size()>=0){

                                        prouductLikeListList.clear();
                                        prouductLikeListList.addAll(customerLikeBeanResponse.body().getData().getProuductLikeList());
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * btn_start runs the same save() as tapping the "完成" label.
     */
    @OnClick({R.id.btn_start})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                save();

                break;
        }
    }
}
