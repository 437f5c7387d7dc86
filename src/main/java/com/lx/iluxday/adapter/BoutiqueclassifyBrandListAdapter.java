/*
 * Lists brand names from BrandListObj items and colors each row by a position-keyed
 * SparseBooleanArray that callers reach through getSparseBooleanArray. The constructor seeds every
 * index with false. getView paints true positions in tb79338 and the rest in t595959, and
 * clearSparseBooleanArray empties the marks.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.BrandListObj;

import java.util.ArrayList;

public class BoutiqueclassifyBrandListAdapter extends BaseListAdapter<BrandListObj> {

    Context mContext;
    public BoutiqueclassifyBrandListAdapter(Context context, ArrayList<BrandListObj> list) {
        super(context, list, -1);
        mContext = context;
        // The list size is only the initial capacity. The array must exist before initArray writes
        // into it.
        sparseBooleanArray = new SparseBooleanArray(
                list.size());
        initArray();
    }
    private void initArray() {
        // For a list of 3 this stores 0, 1 and 2 as false; an empty list leaves the array empty.
        for (int i = 0; i < mList.size(); i++) {
            sparseBooleanArray.put(i, false);
        }
    }
    private SparseBooleanArray sparseBooleanArray;
    public void clearSparseBooleanArray() {
        if (sparseBooleanArray != null) {
            // Cleared positions read as false through the default in getView, so rows show the
            // unselected color once they are bound again.
            sparseBooleanArray.clear();
        }
    }
    /**
     * Starts at -1, which no row index can equal.
     */
    public int setselectid = -1;
    public boolean ischecked = true;
    public boolean isselectid = false;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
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
        holder.tv_classify_content.setText(mList.get(position).getBrandName()) ;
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
    public void isselectItem(boolean isselectid) {
        this.isselectid = isselectid;
    }

    public SparseBooleanArray getSparseBooleanArray() {
        return sparseBooleanArray;
    }

    public int getSetselectid() {
        return setselectid;
    }
}
