package com.lx.iluxday.finals;

/**
 * Broadcast actions.
 */
public class PreferenceFinals {

    /** Sent with "orderNo" when a WeChat payment is started. */
    public static final String SEND_ACTION = "com.lx.iluxday:SEND_ACTION";

    /** Sent by the cart list when its checked total changes. */
    public static final String SHOPPING_CAR_TOTAL_PRICE = "com.lx.iluxday:SHOPPING_CAR_TOTAL_PRICE";
}
