package com.lx.iluxday.ui.model.bean.b;

/**
 * Reply to exchanging a coupon code on the order page; data is the coupon got.
 */
public class OrderBalancePromotionBean {

    private int code;
    private String desc;
    private ShoppingCHeckOutOrderBean.Data.Coupon data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public ShoppingCHeckOutOrderBean.Data.Coupon getData() {
        return data;
    }
}
