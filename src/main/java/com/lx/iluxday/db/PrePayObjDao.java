/*
 * Maps PrePayObj to and from table PRE_PAY_OBJ for greenDAO. bindValues writes an entity's fields
 * into an insert or update statement, readEntity fills an entity from a cursor row, and the key
 * methods let the library track each entity by its Long id. Properties fixes each column's
 * ordinal, type, field name and column name. The bind and read code both follow that ordinal
 * order.
 */
package com.lx.iluxday.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO DAO of table PRE_PAY_OBJ (PrePayObj).
 */
public class PrePayObjDao extends AbstractDao<PrePayObj, Long> {

    public static final String TABLENAME = "PRE_PAY_OBJ";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderNo = new Property(1, String.class, "orderNo", false, "ORDER_NO");
        public final static Property PrepayId = new Property(2, String.class, "prepayId", false, "PREPAY_ID");
    }

    public PrePayObjDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PrePayObj entity) {
        // Bindings are cleared first so that no value is left over from an earlier entity. A null
        // field then leaves its parameter unbound, and SQLite reads an unbound parameter as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(2, orderNo);
        }
        String prepayId = entity.getPrepayId();
        if (prepayId != null) {
            stmt.bindString(3, prepayId);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected PrePayObj readEntity(Cursor cursor, int offset) {
        PrePayObj entity = new PrePayObj();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, PrePayObj entity, int offset) {
        // offset is where this entity's columns begin in the row, so Properties column n is read
        // at offset + n. A NULL cell becomes a null field.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setOrderNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrepayId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(PrePayObj entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(PrePayObj entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
