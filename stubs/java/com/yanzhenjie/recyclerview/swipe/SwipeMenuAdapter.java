// Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe; the served 1.1.4 has another API): an
// adapter whose rows get the SwipeMenuRecyclerView's swipe menu. The item content comes from onCreateContentView;
// when the creator gives the row a right menu, the holder is made on a SwipeMenuLayout holding content and menu.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = onCreateContentView(parent, viewType);
        SwipeMenuView menuView = null;
        if (parent instanceof SwipeMenuRecyclerView) {
            SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) parent;
            SwipeMenuCreator creator = recyclerView.getSwipeMenuCreator();
            if (creator != null) {
                SwipeMenu leftMenu = new SwipeMenu();
                SwipeMenu rightMenu = new SwipeMenu();
                creator.onCreateMenu(leftMenu, rightMenu, viewType);
                if (!rightMenu.getMenuItems().isEmpty()) {
                    SwipeMenuLayout layout = new SwipeMenuLayout(parent.getContext(), view);
                    menuView = new SwipeMenuView(parent.getContext(), rightMenu, recyclerView, layout,
                            SwipeMenuRecyclerView.RIGHT_DIRECTION);
                    layout.setRightMenu(menuView);
                    view = layout;
                }
            }
        }
        VH holder = onCompatCreateViewHolder(view, viewType);
        if (menuView != null) {
            menuView.bindAdapterViewHolder(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        onCompatBindViewHolder(holder, position, payloads);
    }

    public void onCompatBindViewHolder(VH holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }
}
