/*
 * Shows a list of promotions passed in as JSON and opens a follow-up screen for the one the user
 * taps. operateView parses the intent's "promotion" extra into promotionList, then attaches a
 * vertical linear layout and an adapter that reads that list by position, so the list must be set
 * before the adapter is. Each row shows the promotion's type name, name and date range, and a tap
 * picks the target screen by promotion type.
 */
package com.lx.iluxday.ui.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseAty;
import com.lx.iluxday.necessary.utils.S;
import com.lx.iluxday.ui.model.bean.b.GoodsDetailBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@AtyFragInject(viewId = R.layout.promotional_info_atv, title = "促销信息")
public class PromotionalInfoAtv extends BaseAty {

    @BindView(R.id.rcy_view)
    RecyclerView sRecyclerView;
    List<GoodsDetailBean.Data.Promotion> promotionList;
    RecyclerView.Adapter<MyViewHolder> adapter;

    @Override
    public void operateView() {
        super.operateView();
        String promotion = getIntent().getStringExtra("promotion");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // Promotion objects rather than untyped maps.
        Type type = new TypeToken<ArrayList<GoodsDetailBean.Data.Promotion>>() {
        }.getType();
        promotionList = S.gson().fromJson(promotion, type);

        sRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new RecyclerView.Adapter<MyViewHolder>() {
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View convertView = getLayoutInflater().inflate(R.layout.promotional_info_item, parent, false);
                MyViewHolder viewHolder = new MyViewHolder(convertView);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                GoodsDetailBean.Data.Promotion promotionObj = promotionList.get(position);
                holder.tagName.setText(promotionObj.getPromotionTypeName());
                holder.vName.setText(promotionObj.getPromotiontName());
                // Strips the midnight time part and turns dashes into dots, so a value shaped like
                // yyyy-MM-dd 0:00:00 becomes yyyy.MM.dd followed by the leftover space; the two
                // dates are then joined as "start - end".
                holder.vDate.setText(promotionObj.getBeginDate().replace("0:00:00", "").replace("-", ".")
                        + " - " +
                        promotionObj.getEndDate().replace("0:00:00", "").replace("-", "."));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 opens the discount screen and type 2 the goods list, each with
                        // the promotion id sent as a string; any other type makes the tap do
                        // nothing.
                        if (promotionObj.getPromotionType() == 1) {
                            //折扣
                            Intent intent = new Intent(getContext(), DiscountAtv.class);
                            intent.putExtra("PromDiscountID", promotionObj.getPromotiontID() + "");
                            startActivity(intent);
                        } else if (promotionObj.getPromotionType() == 2) {
                            Intent intent = new Intent(getContext(), MerageGoodsListAtv.class);
                            intent.putExtra("ReductionID", promotionObj.getPromotiontID() + "");
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A missing or JSON-null extra leaves promotionList null, which shows as an empty
                // list instead of failing.
                return promotionList == null ? 0 : promotionList.size();
            }
        };
        sRecyclerView.setAdapter(adapter);
    }

    /**
     * Holds one row's three text views, which ButterKnife binds from the inflated item layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tag_name)
        TextView tagName;
        @BindView(R.id.v_name)
        TextView vName;
        @BindView(R.id.v_date)
        TextView vDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
