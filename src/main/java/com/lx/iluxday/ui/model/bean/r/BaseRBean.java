/*
 * Wraps any reply whose payload type varies: the caller picks T, as in BaseRBean<RRealAuthBean>.
 * code is an int, so a reply without one reads as 0.
 */
package com.lx.iluxday.ui.model.bean.r;

/**
 * A reply {code, desc, data}; code 0 is success.
 */
public class BaseRBean<T> {

    private int code;
    private String desc;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
