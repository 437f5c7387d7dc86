package com.lx.iluxday.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The likes made on this device: one row per liked item (its id as name) with the time of the
 * like, so the fashion screens allow one like per item a day.
 */
public class DatabaseOperator {

    private static final String DB_NAME = "iluxday_like.db";
    private static final String TABLE = "app_like";

    private final SQLiteOpenHelper helper;

    public DatabaseOperator(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Records a like of name at time, replacing an earlier one.
     */
    public void addApp(String name, long time) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("time", time);
        helper.getWritableDatabase().replace(TABLE, null, values);
    }

    public void deleteApp(String name) {
        helper.getWritableDatabase().delete(TABLE, "name = ?", new String[]{name});
    }

    /**
     * The names of all recorded likes.
     */
    public List<String> queryAll() {
        List<String> names = new ArrayList<String>();
        Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"name"}, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return names;
    }

    public boolean queryExistByName(String name) {
        return queryExistByTime(name) != null;
    }

    /**
     * The time recorded for name, as text; null when there is none.
     */
    public String queryExistByTime(String name) {
        Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"time"}, "name = ?", new String[]{name},
                null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }
}
