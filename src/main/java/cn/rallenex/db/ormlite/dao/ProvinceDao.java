/*
 * Singleton Dao for the province table that adds a query for every province.
 */
package cn.rallenex.db.ormlite.dao;

import android.content.Context;

import cn.rallenex.db.ormlite.BaseDao;
import cn.rallenex.db.ormlite.model.ProvinceDB;
import cn.rallenex.util.AppLog;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * 省 数据访问类
 */
public class ProvinceDao extends BaseDao<ProvinceDB> {

    private static final ProvinceDao INSTANCE = new ProvinceDao();

    public static ProvinceDao getInstance(Context context) {
        INSTANCE.init(context);
        return INSTANCE;
    }

    /**
     * 获取全部省份
     *
     * @return
     */
    public List<ProvinceDB> getAll() {
        List<ProvinceDB> list = null;
        // Sorts ascending by the column named province_id with no filter, so all rows come back.
        // It returns null if the query fails and an empty list if the table has no rows.
        QueryBuilder<ProvinceDB, Integer> builder = dao.queryBuilder();
        try {
            /* order by id asc */
            builder.orderBy("province_id", true);
            AppLog.i(builder.prepareStatementString());
            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected Class<ProvinceDB> getDaoClass() {
        return ProvinceDB.class;
    }
}
