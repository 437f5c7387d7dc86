// Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe; the served 1.1.4 has another API):
// the row of menu buttons beside a row's content. A click reports the bound holder's adapter position.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class SwipeMenuView extends LinearLayout {
    private final SwipeMenuRecyclerView recyclerView;
    private final Closeable closeable;
    private final int direction;
    private RecyclerView.ViewHolder holder;

    SwipeMenuView(Context context, SwipeMenu menu, SwipeMenuRecyclerView recyclerView, Closeable closeable,
                  int direction) {
        super(context);
        this.recyclerView = recyclerView;
        this.closeable = closeable;
        this.direction = direction;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(item.getContext());
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            button.setBackgroundColor(item.getBackgroundColor());
            button.setGravity(Gravity.CENTER);
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnSwipeMenuItemClickListener listener = SwipeMenuView.this.recyclerView.getSwipeMenuItemClickListener();
                    if (listener != null && holder != null) {
                        listener.onItemClick(SwipeMenuView.this.closeable, holder.getAdapterPosition(), menuPosition,
                                SwipeMenuView.this.direction);
                    }
                }
            });
            addView(button, item.makeLayoutParams());
        }
    }

    public void bindAdapterViewHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
}
