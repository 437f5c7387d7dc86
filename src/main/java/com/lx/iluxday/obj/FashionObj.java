/*
 * Groups video, news and activity item lists with one PageInfo into a serializable result. The
 * fields are private and reached only through the getters and setters.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * @ClassName: FashionObj 
 * @Description: 时尚活动bean
 *
 */
public class FashionObj implements Serializable{

	/**
	 * Fixed serialization version; serializing succeeds only if the list elements and PageInfo are
	 * serializable at runtime.
	 */
	private static final long serialVersionUID = 1L;
	
	//视屏资讯
	private ArrayList<UIVideoObj> video;
	//时尚资讯
	private ArrayList<UINews>    news;
	//时尚活动
	private ArrayList<UIActivityObj>     activity;
	//分页
	private PageInfo pageInfo;
	public ArrayList<UIVideoObj> getVideo() {
		return video;
	}
	public void setVideo(ArrayList<UIVideoObj> video) {
		this.video = video;
	}
	public ArrayList<UINews> getNews() {
		return news;
	}
	public void setNews(ArrayList<UINews> news) {
		this.news = news;
	}
	public ArrayList<UIActivityObj> getActivity() {
		return activity;
	}
	public void setActivity(ArrayList<UIActivityObj> activity) {
		this.activity = activity;
	}
	public PageInfo getPageInfo() {
		return pageInfo;
	}
	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

}
