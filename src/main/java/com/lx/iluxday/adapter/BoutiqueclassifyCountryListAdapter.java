/*
 * Lists country names from CountryListObj items in the shared content row layout. A row is colored
 * tb79338 when its position is true in a SparseBooleanArray and t595959 otherwise. Callers mark
 * positions through getSparseBooleanArray and reset them with clearSparseBooleanArray.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.CountryListObj;

import java.util.ArrayList;

public class BoutiqueclassifyCountryListAdapter extends BaseListAdapter<CountryListObj>{

    Context mContext;
    /**
     * Starts at -1, matching no row; setselectItem only stores a new value.
     */
    public int setselectid = -1;
    public BoutiqueclassifyCountryListAdapter(Context context, ArrayList<CountryListObj> list) {
        super(context, list, -1);
        mContext = context;
        // Created empty, with the list size as capacity only, so no position is marked until a
        // caller puts one.
        sparseBooleanArray = new SparseBooleanArray(
                list.size());

    }
    private SparseBooleanArray sparseBooleanArray;
    public void clearSparseBooleanArray() {
        if (sparseBooleanArray != null) {
            sparseBooleanArray.clear();
        }
    }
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
        holder.tv_classify_content.setText(mList.get(position).getCountryName()) ;
        // A position never put reads as false and gets the default color. Both branches set a
        // color, so a reused row loses an old highlight.
        if (sparseBooleanArray.get(position, false)) {
            holder.tv_classify_content.setTextColor(mContext.getResources().getColor(R.color.tb79338));
        } else {
            holder.tv_classify_content.setTextColor(mContext.getResources().getColor(R.color.t595959));
        }
        return v;
    }

    public  class  viewHolder{
        TextView tv_classify_content;
    }
    public void setselectItem(int setselectid) {
        this.setselectid = setselectid;
    }
    public SparseBooleanArray getSparseBooleanArray() {
        return sparseBooleanArray;
    }
}
