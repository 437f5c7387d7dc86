/*
 * Adapter that shows each UISearchKeyResultObj in a list by its name, using one TextView per item
 * from the gv_hote_search_item layout; it reuses item views through a holder stored in the view's
 * tag, so each view is inflated once and only its text is rebound.
 */
package com.lx.iluxday.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.UISearchKeyResultObj;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class SearcHoteAdapter extends BaseListAdapter<UISearchKeyResultObj> {
    private int mselectid = -1;
    Context mContext;

    public SearcHoteAdapter(Context context,
                            ArrayList<UISearchKeyResultObj> mList) {
        super(context, mList, -1);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        // A null convertView means there is no recycled view, so a new one is inflated and its
        // holder is cached with setTag; otherwise the cached holder is read back and findViewById
        // is skipped.
        if (convertView == null) {
            holder = new viewHolder();
            convertView = mInflater.inflate(R.layout.gv_hote_search_item, null);
            holder.tv_hote_names = (TextView) convertView
                    .findViewById(R.id.tv_hote_names);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        // The text is rebound on every call, so a recycled view loses the name of the item it
        // showed before.
        holder.tv_hote_names.setText(mList.get(position).getName());
        return convertView;
    }

    private class viewHolder {
        TextView tv_hote_names;
    }

    public void setselectItem(int selectid) {
        mselectid = selectid;
    }

}
