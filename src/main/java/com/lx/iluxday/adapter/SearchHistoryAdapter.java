/*
 * Loads past searches from SharedPreferences, where they are kept as one comma-separated string,
 * into mOriginalValues, and shows mObjects, which is either that whole list or a filtered copy of
 * it. performFiltering rebuilds mObjects from the entries that match the typed text and calls
 * notifyDataSetChanged, so getCount and getView then read the new list. The constructor has to
 * call initSearchHistory before it assigns mObjects, because mObjects starts out as the same list
 * object as mOriginalValues.
 */
package com.lx.iluxday.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lx.iluxday.R;
import com.lx.iluxday.obj.HistoryListObj;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private final Object mLock = new Object();
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    public ArrayList<HistoryListObj> mOriginalValues;
    private List<HistoryListObj> mObjects;
    /**
     * Caps how many matches performFiltering keeps; zero or less turns the cap off, and the
     * constructor always replaces the default of 10.
     */
    private int mMaxMatch = 10;

    public SearchHistoryAdapter(Context mContext, int mMaxMatch, View.OnClickListener onClickListener) {
        this.mContext = mContext;
        this.mMaxMatch = mMaxMatch;
        this.mOnClickListener = onClickListener;
        initSearchHistory();
        // Until a filter runs, the view shows the loaded history list itself, not a copy.
        mObjects = mOriginalValues;
    }

    @Override
    public int getCount() {
        Log.i("cyl", "getCount");
        return mObjects == null ? 0 : mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects == null ? 0 : mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AutoHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_search_history_item, parent, false);
            holder = new AutoHolder();
            holder.tv_history_content = (TextView) convertView.findViewById(R.id.tv_history_content);
            convertView.setTag(holder);
        } else {
            holder = (AutoHolder) convertView.getTag();
        }

        HistoryListObj data = mObjects.get(position);
        holder.tv_history_content.setText(data.getContent());
        return convertView;
    }


    public void initSearchHistory() {
        SharedPreferences sp = mContext.getSharedPreferences("search_history", 0);
        String longhistory = sp.getString("search_history", "");
        // For example, "a,b,c" gives three entries; a stored empty string would still split into
        // one empty entry, which the isEmpty check below skips.
        String hisArrays[] = longhistory.split(",");
        mOriginalValues = new ArrayList<HistoryListObj>();
        if (!TextUtils.isEmpty(longhistory)) {
            // At most the first 10 stored entries are loaded, whatever mMaxMatch is: with 12
            // saved, indices 0 to 9 are kept.
            if (hisArrays.length <= 10) {
                for (int i = 0; i < hisArrays.length; i++)
                    mOriginalValues.add(new HistoryListObj().setContent(hisArrays[i]));
            } else {
                for (int i = 0; i < 10; i++)
                    mOriginalValues.add(new HistoryListObj().setContent(hisArrays[i]));
            }
        }

    }

    public void performFiltering(CharSequence constraint) {
        // A null or empty constraint restores the full loaded history instead of filtering.
        if (constraint != null && constraint.length() != 0) {
            // Both the constraint and each entry are lower-cased, so matching ignores case.
            String prefixString = constraint.toString().toLowerCase();

            ArrayList<HistoryListObj> newValues;


            final ArrayList<HistoryListObj> values = mOriginalValues;
            final int count = values.size();


            newValues = new ArrayList<HistoryListObj>(count);


            for (int i = 0; i < count; i++) {
                final String value = values.get(i).getContent();
                final String valueText = value.toLowerCase();


                if (valueText.contains(prefixString)) {

                }

                if (valueText.startsWith(prefixString)) {
                    // Whole-entry matches keep the original case, like word matches below.
                    newValues.add(new HistoryListObj().setContent(value));
                } else {
                    // match against the start of any single word
                    final String[] words = valueText.split(" ");
                    // For example, "New York Hotel" typed as "yo" splits into new, york and hotel;
                    // york matches, and the break adds the entry only once.
                    final int wordCount = words.length;
                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(prefixString)) {
                            newValues.add(new HistoryListObj().setContent(value));
                            break;
                        }
                    }
                }


                // The cap is checked after each entry: with mMaxMatch 10, the loop stops once
                // newValues holds 10 matches.
                if (mMaxMatch > 0) {
                    if (newValues.size() > mMaxMatch - 1) {
                        break;
                    }
                }
            }


            // Only mObjects is replaced, so mOriginalValues stays whole and clearing the filter
            // can bring it back.
            mObjects = newValues;
        } else {

            synchronized (mLock) {

                mObjects = mOriginalValues;

            }
        }
        // Called in both branches so the list redraws from whichever list mObjects now holds.
        notifyDataSetChanged();
    }


    private class AutoHolder {
        TextView tv_history_content;
    }

}
