// Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe; the served 1.1.4 has another API):
// a click on a swipe menu button.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    /**
     * @param adapterPosition the row's position in the list's adapter
     * @param menuPosition    index of the button in its menu
     * @param direction       SwipeMenuRecyclerView.RIGHT_DIRECTION (-1) for the right menu
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
