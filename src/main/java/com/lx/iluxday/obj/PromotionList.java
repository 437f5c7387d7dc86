package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * One promotion of a promotion list. No caller reads its fields.
 */
public class PromotionList implements Serializable {

	private static final long serialVersionUID = 1L;
}
