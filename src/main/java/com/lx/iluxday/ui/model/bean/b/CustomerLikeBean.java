/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.lx.iluxday.ui.model.bean.b;

public class CustomerLikeBean {
}
