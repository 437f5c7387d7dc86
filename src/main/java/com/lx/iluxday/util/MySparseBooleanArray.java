/*
 * Adds Java serialization to SparseBooleanArray by writing its entries as a count followed by
 * key/value pairs, then rebuilding them with put on read.
 */
package com.lx.iluxday.util;

import android.util.SparseBooleanArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

//自定义SparseBooleanArray类，以便可以直接序列化
public class MySparseBooleanArray extends SparseBooleanArray implements Serializable {
    public MySparseBooleanArray(int initialCapacity) {
        super(initialCapacity);
    }

    // The parent class is not serializable, so its keys and values are written here.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // The count comes first so readObject knows how many pairs follow.
        out.writeInt(size());
        for (int i = 0; i < size(); i++) {
            out.writeInt(keyAt(i));
            out.writeBoolean(valueAt(i));
        }
    }

    /**
     * Deserialization runs SparseBooleanArray's no-argument constructor, so the map starts empty.
     * Pairs arrive in the ascending key order that keyAt gave, and each put restores one entry.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        for (int n = in.readInt(); n > 0; n--) {
            put(in.readInt(), in.readBoolean());
        }
    }
}
