/*
 * Wraps a private list of PromotionList entries behind a getter and setter, and can be serialized.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class PromotionListObj implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<PromotionList> PromotionList;

	public ArrayList<PromotionList> getPromotionList() {
		return PromotionList;
	}

	/**
	 * The qualified name refers to the same PromotionList class that the field uses.
	 */
	public void setPromotionList(ArrayList<com.lx.iluxday.obj.PromotionList> promotionList) {
		PromotionList = promotionList;
	}
	

}
