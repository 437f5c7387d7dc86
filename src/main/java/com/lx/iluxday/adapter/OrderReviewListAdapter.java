/*
 * Lists ordered goods awaiting review. Each row shows a name, an image and a comment entry that
 * forwards clicks with the row's position to the inherited listener. The adapter must be built
 * with a MyOrder2Atv as context, from which it also looks up the empty-state and pull-to-refresh
 * views. getCount reads its own list reference and returns 0 when that list is null.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.necessary.utils.F;
import com.lx.iluxday.obj.NoReviewList;
import com.lx.iluxday.ui.view.activity.MyOrder2Atv;

import java.util.ArrayList;

public class OrderReviewListAdapter extends BaseListAdapter<NoReviewList> {
    View noRecordView,pullToRefreshView;
    MyOrder2Atv myOrder2Atv;
    ArrayList<NoReviewList> list;

    public OrderReviewListAdapter(Context context, ArrayList<NoReviewList> list) {
        super(context, list, -1);
        this.list=list;
        // Casting the context throws ClassCastException for any context that is not a MyOrder2Atv.
        myOrder2Atv=(MyOrder2Atv) context;
        // These lookups need the activity's layout set before the adapter is created; otherwise
        // findViewById returns null.
        noRecordView=myOrder2Atv.findViewById(R.id.no_record_view);
        pullToRefreshView=myOrder2Atv.findViewById(R.id.prf_list);
    }

    @Override
    public int getCount() {
        int count;
        if(list==null){
            count=0;
        }else {
            count=list.size();
        }
            return count;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        if (convertView == null) {
            holder = new viewHolder();
            convertView = mInflater.inflate(R.layout.lv_order_review_item, null);
            holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tv_order_comment = (TextView) convertView.findViewById(R.id.tv_order_comment);
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        holder.tv_goods_name.setText(mList.get(position).getProductName());
        F.loadImageDefaultLaunchPic(mList.get(position).getProductPic(), holder.iv_goods);
        // Set on every bind so the captured final position matches the row currently shown;
        // listener must be assigned before the first click, since it is called without a check.
        holder.tv_order_comment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onCustomerListener(v, position);
            }
        });
        return convertView;
    }

    public class viewHolder {
        ImageView iv_goods;
        //order状态
        LinearLayout ll_order_state;
        //评价入口、商品名称
        TextView tv_order_comment,tv_goods_name;
    }


}
