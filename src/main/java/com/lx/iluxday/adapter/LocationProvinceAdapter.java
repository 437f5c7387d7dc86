/*
 * Fills each row of a province list with the text from getProvinceName. It uses the platform's
 * one-line row layout and reuses the recycled row view when the list passes one in, so it inflates
 * only when convertView is null.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.iluxday.obj.ProvinceObj;

import java.util.ArrayList;

/**
 * Rows of the region picker popup: one 省 name a row.
 */
public class LocationProvinceAdapter extends BaseListAdapter<ProvinceObj> {

    public LocationProvinceAdapter(Context context, ArrayList<ProvinceObj> list) {
        // -1 gives BaseListAdapter no placeholder image, which is enough here because these rows
        // hold only text.
        super(context, list, -1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = mInflater.inflate(android.R.layout.simple_list_item_1, null);
        }
        ((TextView) v.findViewById(android.R.id.text1)).setText(mList.get(position).getProvinceName());
        return v;
    }
}
