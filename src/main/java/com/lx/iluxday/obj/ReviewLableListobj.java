/*
 * Holds one review label as an ID and a name, both Strings; NoReviewList keeps a list of these
 * objects.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class ReviewLableListobj implements Serializable{
	private static final long serialVersionUID = 1L;
	public String ReviewLabelID;
	public String LabelName;
	public String getReviewLabelID() {
		return ReviewLabelID;
	}
	public void setReviewLabelID(String reviewLabelID) {
		ReviewLabelID = reviewLabelID;
	}
	public String getLabelName() {
		return LabelName;
	}
	public void setLabelName(String labelName) {
		LabelName = labelName;
	}

}
