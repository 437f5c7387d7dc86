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

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
