package com.lx.iluxday.obj;

/**
 * 
 * @ClassName: AddRefreshEvent 
 * @Description: 刷新事件
 *
 */
public class AddRefreshEvent {

}
