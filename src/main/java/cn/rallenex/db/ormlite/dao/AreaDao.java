/*
 * Singleton Dao for the areas table; getInstance binds it to the shared helper on first use and
 * adds no queries beyond those in BaseDao.
 */
package cn.rallenex.db.ormlite.dao;

import android.content.Context;

import cn.rallenex.db.ormlite.BaseDao;
import cn.rallenex.db.ormlite.model.AreaDB;

/**
 * 县 数据访问类
 */
public class AreaDao extends BaseDao<AreaDB> {

    private static final AreaDao INSTANCE = new AreaDao();

    public static AreaDao getInstance(Context context) {
        INSTANCE.init(context);
        return INSTANCE;
    }

    @Override
    protected Class<AreaDB> getDaoClass() {
        return AreaDB.class;
    }
}
