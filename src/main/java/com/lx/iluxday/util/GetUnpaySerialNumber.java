package com.lx.iluxday.util;

/**
 * Reply data of interface 99 (System/GetTNCode): the UnionPay transaction number.
 */
public class GetUnpaySerialNumber {

    private String data;

    public String getData() {
        return data;
    }
}
