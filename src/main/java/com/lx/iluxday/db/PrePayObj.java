/*
 * Entity holding an order number and its prepay id, plus a Long id. The id is null on a new object
 * and receives the row id after PrePayObjDao inserts it.
 */
package com.lx.iluxday.db;

/**
 * greenDAO entity: the WeChat prepay id got for an order.
 */
public class PrePayObj {

    private Long id;
    private String orderNo;
    private String prepayId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }
}
