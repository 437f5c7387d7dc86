// Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe; the served 1.1.4 has another API):
// the buttons of one side's menu.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
