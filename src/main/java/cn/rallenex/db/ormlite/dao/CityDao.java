/*
 * Singleton Dao for the cities table that adds a lookup of all cities in one province.
 */
package cn.rallenex.db.ormlite.dao;

import android.content.Context;

import cn.rallenex.db.ormlite.BaseDao;
import cn.rallenex.db.ormlite.model.CityDB;
import cn.rallenex.util.AppLog;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * 市 数据访问类
 */
public class CityDao extends BaseDao<CityDB> {

    private static final CityDao INSTANCE = new CityDao();

    public static CityDao getInstance(Context context) {
        INSTANCE.init(context);
        return INSTANCE;
    }

    /**
     * 通过省份id 获取城市列表
     *
     * @param provinceId
     * @return
     */
    public List<CityDB> findCityByProvinceId(int provinceId) {

        List<CityDB> list = null;

        // Builds WHERE provinceId = ? ORDER BY cityId ASC from CityDB's column constants. For
        // provinceId 5 it returns that province's cities sorted by id. It returns an empty list
        // when none match and null when the query fails.
        QueryBuilder<CityDB, Integer> builder = dao.queryBuilder();

        try {
            /* order by id asc */
            builder.orderBy(CityDB.FIELD_CITY_ID, true);

            Where<CityDB, Integer> where = builder.where();
            where.eq(CityDB.FIELD_PROVINCE_ID, provinceId);

            AppLog.i(builder.prepareStatementString());

            list = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected Class<CityDB> getDaoClass() {
        return CityDB.class;
    }
}
