/*
 * Shows price ranges from PriceListObj items, coloring each row by a position-keyed
 * SparseBooleanArray exposed through getSparseBooleanArray and emptied by clearSparseBooleanArray.
 * getView also rewrites a comma-separated range into a dash-separated label.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.PriceListObj;

import java.util.ArrayList;

public class BoutiqueclassifyPriceListAdapter extends BaseListAdapter<PriceListObj>{

    Context mContext;
    public BoutiqueclassifyPriceListAdapter(Context context,  ArrayList<PriceListObj> list) {
        super(context, list, -1);
        mContext = context;
        sparseBooleanArray = new SparseBooleanArray(
                list.size());
    }
    private SparseBooleanArray sparseBooleanArray;

    public SparseBooleanArray getSparseBooleanArray() {
        return sparseBooleanArray;
    }

    public void clearSparseBooleanArray() {
        if (sparseBooleanArray != null) {
            sparseBooleanArray.clear();
        }
    }
    /**
     * Starts at -1, matching no row index.
     */
    public int setselectid = -1;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final viewHolder holder;
        View v = convertView;
        if (v == null) {
            holder = new viewHolder();
            v = mInflater.inflate(R.layout.lv_boutique_classify_content_item, null);
            holder.tv_classify_content = (TextView) v.findViewById(R.id.tv_classify_content);
            v.setTag(holder);
        } else {
            holder = (viewHolder) v.getTag();
        }
        // Unset positions read false and get t595959; marked ones get tb79338.
        if (sparseBooleanArray.get(position, false)) {
            holder.tv_classify_content.setTextColor(mContext.getResources().getColor(R.color.tb79338));
        } else {
            holder.tv_classify_content.setTextColor(mContext.getResources().getColor(R.color.t595959));
        }
        // getPriceRange must not be null, since split is called on it. Trailing empty pieces are
        // dropped by split, so "100," yields one piece and falls to the raw-text branch.
        String arry[]=mList.get(position).getPriceRange().split(",");
        if (arry.length>1){
            String price1 = "", price2 = "";
            // Keeps the first and the last piece: "100,500" shows "100-500", and "100,200,300"
            // shows "100-300".
            for (int i=0;i<arry.length;i++){
                if (i==0){
                    price1=arry[i].toString();
                }else{
                    price2=arry[i].toString();
                }
            }
            holder.tv_classify_content.setText(price1+"-"+price2) ;
        }else{
            // With no comma the range is shown as it comes, e.g. "500".
            holder.tv_classify_content.setText(mList.get(position).getPriceRange()) ;
        }

        return v;
    }
    public  class  viewHolder{
        TextView tv_classify_content;
    }

    public int getSetselectid() {
        return setselectid;
    }

    public void setselectItem(int setselectid) {
        this.setselectid = setselectid;
    }

}
