/*
 * greenDAO session that holds one DAO, for PrePayObj. The constructor clones the shared config for
 * PrePayObjDao, gives the clone an identity scope of the requested type, builds the DAO bound to
 * this session and registers it under PrePayObj. clear empties that identity scope.
 */
package com.lx.iluxday.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig prePayObjDaoConfig;

    private final PrePayObjDao prePayObjDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope out of the shared config map; the map must
        // hold an entry for PrePayObjDao.
        prePayObjDaoConfig = daoConfigMap.get(PrePayObjDao.class).clone();
        prePayObjDaoConfig.initIdentityScope(type);

        prePayObjDao = new PrePayObjDao(prePayObjDaoConfig, this);

        registerDao(PrePayObj.class, prePayObjDao);
    }

    public void clear() {
        prePayObjDaoConfig.getIdentityScope().clear();
    }

    public PrePayObjDao getPrePayObjDao() {
        return prePayObjDao;
    }

}
