/*
 * Singleton Dao for the ProvinceVersion table that reads the stored data version string.
 */
package cn.rallenex.db.ormlite.dao;

import android.content.Context;

import cn.rallenex.db.ormlite.BaseDao;
import cn.rallenex.db.ormlite.model.ProvinceVersion;
import cn.rallenex.util.AppLog;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

/**
 * 省份数据该版本 数据访问类
 */
public class ProvinceVersionDao extends BaseDao<ProvinceVersion> {

    private static final ProvinceVersionDao INSTANCE = new ProvinceVersionDao();

    public static ProvinceVersionDao getInstance(Context context) {
        INSTANCE.init(context);
        return INSTANCE;
    }

    /**
     * 获取当前数据版本
     *
     * @return
     */
    public String getVersion() {
        // An empty string stands for both a missing row and a failed query, so callers cannot tell
        // the two apart.
        String version = "";
        QueryBuilder<ProvinceVersion, Integer> builder = dao.queryBuilder();
        try {
            // Takes the first row with no filter; rows saved through BaseDao.save all share id 1
            // and replace each other. A row whose version column is null returns null rather than
            // the empty string.
            ProvinceVersion data = builder.queryForFirst();
            AppLog.d(builder.prepareStatementString());
            version = data == null ? "" : data.getVersion();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    protected Class<ProvinceVersion> getDaoClass() {
        return ProvinceVersion.class;
    }
}
