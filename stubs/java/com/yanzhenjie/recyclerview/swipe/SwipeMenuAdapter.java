// Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe; the served 1.1.4 has another API): an
// adapter whose rows get the SwipeMenuRecyclerView's swipe menu. The item content comes from onCreateContentView;
// the holder is made on a SwipeMenuLayout holding content and the right menu the creator fills (the app's
// creators always fill it).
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
        SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) parent;
        SwipeMenu rightMenu = new SwipeMenu();
        recyclerView.swipeMenuCreator.onCreateMenu(new SwipeMenu(), rightMenu, viewType);
        return onCompatCreateViewHolder(new SwipeMenuLayout(parent.getContext(), onCreateContentView(parent, viewType),
                rightMenu, recyclerView), viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        onCompatBindViewHolder(holder, position, payloads);
    }

    public void onCompatBindViewHolder(VH holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }
}
