package com.lx.iluxday.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lx.iluxday.necessary.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Values kept in the app's shared preferences "iluxday" (App's context).
 */
public class SpUtils {

    private static final String FILE_NAME = "iluxday";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void saveString(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    /**
     * Stores a Serializable object (as Base64 of its serialized form); null removes the key.
     */
    public static void saveObjectToShare(String key, Serializable object) {
        if (object == null) {
            sp().edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            sp().edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saved by saveObjectToShare, or null when there is none.
     */
    public static Object getObjectFromShare(String key) {
        String data = sp().getString(key, null);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
