/*
 * Marker interface with no methods; implementing it adds no obligations.
 */
package com.lx.iluxday.ui.model.biz;

public interface UserInfoBiz {

}
