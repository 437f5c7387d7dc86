package com.lx.iluxday.adapter;

import java.io.Serializable;

/**
 * One review label (tag) of a review. No caller reads its fields yet.
 */
public class LableListObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ReviewLabelID;
	public String LabelName;

}
