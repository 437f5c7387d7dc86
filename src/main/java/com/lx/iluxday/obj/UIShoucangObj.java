package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * A favourite of the old collect list. No caller reads its fields.
 */
public class UIShoucangObj implements Serializable {

	private static final long serialVersionUID = 1L;

}
