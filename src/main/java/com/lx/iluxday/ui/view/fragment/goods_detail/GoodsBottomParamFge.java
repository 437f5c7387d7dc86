/*
 * Shows a product's specification list. The JSON-array string passed in the "CustomProspecList"
 * argument becomes paramArray, and each element's "name" and "value" fill one RecyclerView row,
 * with no_record_view handed to the list as its empty view. The anonymous adapter reads paramArray
 * on every call, so the array is assigned before the adapter is attached. Any exception during
 * setup is caught and printed, which can leave the list without an adapter.
 */
package com.lx.iluxday.ui.view.fragment.goods_detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.iluxday.R;
import com.lx.iluxday.necessary.AtyFragInject;
import com.lx.iluxday.necessary.BaseFragment;
import com.lx.iluxday.necessary.DividerItemDecoration;
import com.lx.iluxday.ui.view.widget.GoodsDetailsRecyclerView;

@AtyFragInject(viewId = R.layout.goods_bottom_param_fge)
public class GoodsBottomParamFge extends BaseFragment {

    @BindView(R.id.v_recycle_view)
    GoodsDetailsRecyclerView v_recycle_view;

    @BindView(R.id.no_record_view)
    LinearLayout no_record_view;

    RecyclerView.Adapter<ParamViewHolder> paramViewHolderAdapter;
    JSONArray paramArray;

    @Override
    public void operateView() {
        super.operateView();
        try {
            String CustomProspecList = getArguments().getString("CustomProspecList");

            // A null or empty argument becomes an empty array rather than null, so getItemCount
            // returns 0 instead of throwing.
            if (!TextUtils.isEmpty(CustomProspecList)) {
                // Text that is not a JSON array throws here, which jumps to the catch and skips
                // all the RecyclerView setup below.
                paramArray = JSON.parseArray(CustomProspecList);
            } else {
                paramArray = new JSONArray();
            }

            v_recycle_view.setLayoutManager(new LinearLayoutManager(getContext()));
            v_recycle_view.addItemDecoration(new DividerItemDecoration(
                    getContext(), 1));
            v_recycle_view.setLoadingMoreEnabled(false);

            paramViewHolderAdapter = new RecyclerView.Adapter<ParamViewHolder>() {
                @Override
                public ParamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Inflating with a null parent means the item root's layout_* attributes are
                    // not applied to the row.
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_bottom_param_item, null);
                    ParamViewHolder paramViewHolder = new ParamViewHolder(itemView);
                    return paramViewHolder;
                }

                @Override
                public void onBindViewHolder(ParamViewHolder holder, int position) {
                    // Each element must be a JSON object; a missing "name" or "value" key gives
                    // null, which TextView shows as empty text.
                    JSONObject jo = paramArray.getJSONObject(position);
                    String name = jo.getString("name");
                    String value = jo.getString("value");
                    holder.v_name.setText(name);
                    holder.v_value.setText(value);
                }

                @Override
                public int getItemCount() {
                    // Follows the current paramArray; reassigning that field needs a notify call
                    // before the list shows the change.
                    return paramArray.size();
                }
            };


            v_recycle_view.setAdapter(paramViewHolderAdapter);
            v_recycle_view.setEmptyView(no_record_view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, non-static holder; its constructor binds v_name and v_value from the row view.
     */
    class ParamViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_name)
        TextView v_name;
        @BindView(R.id.v_value)
        TextView v_value;


        public ParamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
