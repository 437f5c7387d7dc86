package com.lx.iluxday.ui.model.bean.b;

/**
 * A reply carrying only code and desc; code 0 is success.
 */
public class BaseBean {

    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
