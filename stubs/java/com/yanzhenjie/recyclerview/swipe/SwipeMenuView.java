// Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe; the served 1.1.4 has another API):
// the row of menu buttons beside a row's content. A click reports the bound holder's adapter position.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuView extends LinearLayout {
    private RecyclerView.ViewHolder holder;

    /** A right menu; closeable is its row. */
    SwipeMenuView(Context context, SwipeMenu menu, final SwipeMenuRecyclerView recyclerView,
                  final Closeable closeable) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(item.context);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setBackgroundColor(item.backgroundColor);
            button.setGravity(Gravity.CENTER);
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.swipeMenuItemClickListener.onItemClick(closeable, holder.getAdapterPosition(),
                            menuPosition, SwipeMenuRecyclerView.RIGHT_DIRECTION);
                }
            });
            addView(button, item.makeLayoutParams());
        }
    }

    /** The app binds each row's holder here in its onBindViewHolder. */
    public void bindAdapterViewHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}
