/*
 * Category picker that needs no signed-in user. It loads the category list with CustomerID "0" and
 * lets the user toggle any item. On btn_start it stores the checked ids, joined with commas, under
 * "CataIDs" in the "MyCategoryLike" preferences, then opens MainAtv. A non-zero code, null data,
 * an empty list, an exception or a request error skips the picker and opens MainAtv straight away.
 * In every case homeDate is forwarded when it is non-empty. Leaving with back takes two presses
 * within 2000 ms.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.ApiSubscriber;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.RetrofitClient;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.ui.model.bean.b.MyLikeCategoryBean;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

//喜好分类选择
@AtyFragInject(viewId = R.layout.like_category_opt_atv)
public class LikeCategoryOptAtv extends BaseAty {
    @BindView(R.id.rcy)
    RecyclerView rcy;
    RecyclerView.Adapter adapter;
    /**
     * Read from the launching intent and only passed on to MainAtv, and only when it is non-empty.
     */
    String homeDate;
    /**
     * Holds the loaded items; their isChecked flags are the only record of the user's choice, read
     * by click().
     */
    List<MyLikeCategoryBean.Data.ProuductLikeList> prouductLikeListList;

    @Override
    public void operateView() {
        super.operateView();
        homeDate = getIntent().getStringExtra("homeDate");
        prouductLikeListList = new ArrayList<>();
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
                        // Unlike the modification screen, no edit mode gates this, so every tap
                        // toggles the item.
                        if (item.getIsChecked() == 0) {
                            item.setIsChecked(1);
                        } else {
                            item.setIsChecked(0);
                        }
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

        Map<String, String> mp = new HashMap<>();
        // Asks for the list with CustomerID "0", so this request does not depend on user data.
        mp.put("CustomerID", "0");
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

                                    // Here an empty list counts as a failure, so the picker is
                                    // skipped instead of showing an empty grid.
                                    if(customerLikeBeanResponse.body().getData().getProuductLikeList()!=null
                                            &&customerLikeBeanResponse.body().getData().getProuductLikeList().size()>0){

                                        prouductLikeListList.clear();
                                        prouductLikeListList.addAll(customerLikeBeanResponse.body().getData().getProuductLikeList());
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        // Each skip path opens MainAtv and finishes this activity,
                                        // so back from the main screen does not return here.
                                        Intent intent = new Intent(getContext(), MainAtv.class);
                                        if (!TextUtils.isEmpty(homeDate)) {
                                            intent.putExtra("homeDate", homeDate);
                                        }
                                        startActivity(intent);
                                        finish();
                                    }
                                }else {
                                    Intent intent = new Intent(getContext(), MainAtv.class);
                                    if (!TextUtils.isEmpty(homeDate)) {
                                        intent.putExtra("homeDate", homeDate);
                                    }
                                    startActivity(intent);
                                    finish();
                                }
                            }else {
                                Intent intent = new Intent(getContext(), MainAtv.class);
                                if (!TextUtils.isEmpty(homeDate)) {
                                    intent.putExtra("homeDate", homeDate);
                                }
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            // An exception while handling the response also falls through to the
                            // main screen, so the user is not left on an empty picker.
                            e.printStackTrace();
                            Intent intent = new Intent(getContext(), MainAtv.class);
                            if (!TextUtils.isEmpty(homeDate)) {
                                intent.putExtra("homeDate", homeDate);
                            }
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Intent intent = new Intent(getContext(), MainAtv.class);
                        if (!TextUtils.isEmpty(homeDate)) {
                            intent.putExtra("homeDate", homeDate);
                        }
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @OnClick({R.id.btn_start})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // Joins the checked ids, e.g. checked 2 and 5 give "2,5," and then "2,5" after the
                // trim below; with none checked only a toast is shown and the screen stays.
                StringBuffer sb = new StringBuffer();
                for (MyLikeCategoryBean.Data.ProuductLikeList c : prouductLikeListList
                ) {
                    if (c.getIsChecked() == 1) {
                        sb.append(c.getCataLikeID() + ",");
                    }
                }

                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);

                    // Mode 0 is MODE_PRIVATE; commit() writes synchronously, so the ids are stored
                    // before MainAtv starts.
                    SharedPreferences sdf = getSharedPreferences("MyCategoryLike", 0);
                    SharedPreferences.Editor e = sdf.edit();
                    e.putString("CataIDs", sb.toString());
                    e.commit();

                    Intent intent = new Intent(getContext(), MainAtv.class);
                    if (!TextUtils.isEmpty(homeDate)) {
                        intent.putExtra("homeDate", homeDate);
                    }
                    startActivity(intent);
                    finish();
                } else {
                    showToast("请选择喜好分类");
                }

                break;
        }
    }

    /**
     * Time of the back press that showed the exit toast; 0 until the first press.
     */
    long firstTime = 0;

    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the last one exits, e.g. firstTime 10000 and a press at 11500
        // (gap 1500) closes; a press at 12500 (gap 2500) only re-arms. On exit the Umeng agent is
        // told first, so it can record the exit before the activity closes.
        if (System.currentTimeMillis() - firstTime < 2000) {
            MobclickAgent.onKillProcess(getContext());
            super.onBackPressed();
        } else {
            firstTime = System.currentTimeMillis();
            Toast.makeText(getContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
        }
    }
}
