package com.lx.iluxday.ui.model.bean.b;

/**
 * Holds one recharge option. It has no accessors, so the fields are reachable only inside this
 * class or by reflection.
 */
public class Charge {
    private int id;//充值金额对应id
    private String name;//充值的显示名称
    private int price;//充值实际支付金额
}
