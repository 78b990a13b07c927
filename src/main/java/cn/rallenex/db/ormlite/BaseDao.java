/*
 * Gives each table's Dao subclass shared setup and common operations over a Dao keyed by Integer.
 * A subclass names its model through getDaoClass and calls init with a context to fetch the Dao
 * from the shared AreaDatabaseHelper. It then uses the lookup, save and clean methods, which log
 * the SQL or the outcome and catch SQLException.
 */
package cn.rallenex.db.ormlite;

import android.content.Context;

import cn.rallenex.util.AppLog;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

/**
 * 基础数据访问类(数据库交互基类)
 *
 * @param <T>
 */
public abstract class BaseDao<T> {
    private static final String TAG = BaseDao.class.getSimpleName();

    protected Dao<T, Integer> dao;

    /**
     * Fetches the Dao only while it is null; if getDao throws, dao stays null and the next call
     * tries again.
     */
    protected void init(Context context) {
        if (dao == null) {
            AreaDatabaseHelper helper = AreaDatabaseHelper.getHelper(context);
            try {
                dao = helper.getDao(getDaoClass());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 记录实体
     *
     * @return
     */
    protected abstract Class<T> getDaoClass();

    /**
     * 查询根据指定的字段以及字段值
     *
     * @param filed_name 字段名称
     * @param value      对应的数据库中字段实际的值
     * @param <ID>
     * @return
     */
    protected final <ID> T getRowByFieldValue(String filed_name, ID value) {
        // Returns null both when no row has the given column value and when the query fails.
        T data = null;
        QueryBuilder<T, Integer> builder = dao.queryBuilder();
        try {
            Where<T, Integer> where = builder.where();
            where.eq(filed_name, value);
            AppLog.i(builder.prepareStatementString());
            data = builder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 写入数据到数据库
     *
     * @param data
     */
    public final void save(T data) {
        try {
            // Inserts when no row has the object's id and otherwise updates that row; for example,
            // saving a ProvinceVersion, whose id is 1, twice leaves a single row.
            Dao.CreateOrUpdateStatus status = dao.createOrUpdate(data);
            AppLog.i(String.format("add or update:{%s}{status:%s,%s}", data,
                    status.isCreated() ? "create" : status.isUpdated() ? "update" : "unknown", status
                            .getNumLinesChanged()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空数据
     */
    public final void clean() {
        // With no where clause, the builder deletes every row of the table; the number of removed
        // rows is logged.
        DeleteBuilder<T, Integer> builder = dao.deleteBuilder();
        try {
            AppLog.i(builder.prepareStatementString());
            int deleted = builder.delete();
            AppLog.i(String.format("clean[%s]:%s", getDaoClass().getSimpleName(), deleted));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
