package com.lx.iluxday.util;

import android.util.SparseBooleanArray;

import java.io.Serializable;

//自定义SparseBooleanArray类，以便可以直接序列化
public class MySparseBooleanArray extends SparseBooleanArray implements Serializable {
    /**
     * This is the only constructor, so callers must always give an initial capacity.
     */
    public MySparseBooleanArray(int initialCapacity) {
        super(initialCapacity);
    }
}
