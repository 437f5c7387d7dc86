package com.lx.iluxday.ui.model.bean.b;

/**
 * The notice message shown on top of some pages.
 */
public class RestHomeMessageBean {

    private int code;
    private RestHomeHomeActivityBean.Data.Message data;

    public int getCode() {
        return code;
    }

    public RestHomeHomeActivityBean.Data.Message getData() {
        return data;
    }
}
