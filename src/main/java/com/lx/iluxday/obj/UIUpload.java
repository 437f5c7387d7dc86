package com.lx.iluxday.obj;

import java.io.Serializable;

/**
 * Reply to the head-picture upload. No caller reads its fields.
 */
public class UIUpload implements Serializable {

	private static final long serialVersionUID = 1L;

}
