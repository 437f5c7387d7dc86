/*
 * Event carrying a single refresh flag, set once in the constructor and never changed, since there
 * is no setter.
 */
package com.lx.iluxday.ui.share;

/**
 * 刷新事件
 */
public class RefreshEvent {
  private boolean isRefresh;//是否刷新

  public boolean isRefresh() {
    return isRefresh;
  }
  public RefreshEvent(boolean isRefresh) {
    this.isRefresh = isRefresh;
  }
}
