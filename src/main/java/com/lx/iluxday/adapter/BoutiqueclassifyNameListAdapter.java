/*
 * Shows category names from BoutipueClassidyObj items in lv_classify_item rows and highlights a
 * single row by index. The row whose position equals setselectid gets a white background and every
 * other row gets albumback.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.BoutipueClassidyObj;

import java.util.ArrayList;

public class BoutiqueclassifyNameListAdapter extends BaseListAdapter<BoutipueClassidyObj> {

    Context mContext;
    public BoutiqueclassifyNameListAdapter(Context context, ArrayList<BoutipueClassidyObj> list) {
        super(context, list, -1);
        mContext = context;
    }

    /**
     * -1 highlights nothing, since list positions start at 0.
     */
    public int setselectid = -1;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final viewHolder holder;
        View v = convertView;
        if (v == null) {
            holder = new viewHolder();
            v = mInflater.inflate(R.layout.lv_classify_item, null);
            holder.tv_classify_name = (TextView) v.findViewById(R.id.tv_classify_name);
            v.setTag(holder);
        } else {
            holder = (viewHolder) v.getTag();
        }
        holder.tv_classify_name.setText(mList.get(position).getName());
        // Setting the background in both branches keeps a reused row from carrying over an old
        // highlight.
        if (position == setselectid ) {
            holder.tv_classify_name.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.tv_classify_name.setBackgroundColor(mContext.getResources().getColor(R.color.albumback));
        }

        return v;
    }
    public  class  viewHolder{
       TextView tv_classify_name;
    }
    /**
     * Stores the index only; the highlight moves when rows are bound again.
     */
    public void setselectItem(int setselectid) {
        this.setselectid = setselectid;
    }


    public int getSetselectid() {
        return setselectid;
    }
}
