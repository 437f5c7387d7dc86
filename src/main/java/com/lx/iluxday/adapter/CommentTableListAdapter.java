/*
 * Shows review labels from ReviewLableListobj items in gv_comment_table_item cells. Selection is
 * kept per position in a SparseBooleanArray that callers reach through getBooleanArray, and each
 * bind sets both text color and selected state from it.
 */
package com.lx.iluxday.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.ReviewLableListobj;

import java.util.ArrayList;

/**
 * 标签适配器
 *
 */
@SuppressLint("ResourceAsColor")
public class CommentTableListAdapter extends BaseListAdapter<ReviewLableListobj> {
    private Context context;
    private SparseBooleanArray sparseBooleanArray;

    public CommentTableListAdapter(Context context, ArrayList<ReviewLableListobj> list) {
        super(context, list, -1);
        this.context = context;
        // Starts empty, with the list size as initial capacity only, so every label begins
        // unselected.
        sparseBooleanArray = new SparseBooleanArray(
                list.size());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final viewHolder holder;
        View v = convertView;
        if (v == null) {
            holder = new viewHolder();
            v = mInflater.inflate(R.layout.gv_comment_table_item, null);
            holder.tv_like = (TextView) v.findViewById(R.id.tv_like);
            v.setTag(holder);
        } else {
            holder = (viewHolder) v.getTag();
        }

        holder.tv_like.setText(mList.get(position).getLabelName());
        // A marked label gets white text and setSelected(true). An unmarked or never-set one gets
        // t595959 and false, which also resets a reused cell.
        if (sparseBooleanArray.get(position, false)) {
            holder.tv_like.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_like.setSelected(true);
        } else {
            holder.tv_like.setSelected(false);
            holder.tv_like.setTextColor(context.getResources().getColor(R.color.t595959));
        }

        return v;
    }

    public class viewHolder {
        TextView tv_like;
    }

    /**
     * Returns the field itself, so marks a caller puts show on the next bind.
     */
    public SparseBooleanArray getBooleanArray() {
        return sparseBooleanArray;
    }
}
