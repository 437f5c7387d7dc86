package com.lx.iluxday.ui.model.bean.b;

/**
 * Reply to submitting an order: the new order's id, code and amount to pay.
 */
public class ShoppingSubmitBean {

    private int code;
    private String desc;
    private ShoppingGroupSubmitBean.Data data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public ShoppingGroupSubmitBean.Data getData() {
        return data;
    }
}
