package com.lx.iluxday.ui.model.bean.r;

/**
 * The real-name record of a customer.
 */
public class RRealAuthBean {

    private String TrueName;
    private String IDCard;

    public String getTrueName() {
        return TrueName;
    }

    public String getIDCard() {
        return IDCard;
    }
}
