// Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe; the served 1.1.4 has another API):
// fills the swipe menus of each new row.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
