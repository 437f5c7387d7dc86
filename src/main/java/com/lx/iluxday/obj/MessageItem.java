/*
 * Holds one message entry as five public Strings plus a SlideView reference, with no accessors.
 */
package com.lx.iluxday.obj;

import com.lx.iluxday.sildeview.SlideView;

/**
 * 
 * @ClassName: MessageItem 
 * @Description: 消息列表项
 *
 */
public class MessageItem {

	public  String type;
	public  String msg;
	public  String time;
	public  String isRead;
	public  String id;
	public SlideView slideView;
	
}
