/*
 * Opens the area database through ORMLite and, when SQLite reports a new database, creates the
 * version, province, city and area tables. getHelper keeps one shared instance, and every BaseDao
 * subclass gets its Dao from it, so all access goes through one connection source on the file
 * named by DATABASE_NAME.
 */
package cn.rallenex.db.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.rallenex.db.ormlite.model.AreaDB;
import cn.rallenex.db.ormlite.model.CityDB;
import cn.rallenex.db.ormlite.model.ProvinceDB;
import cn.rallenex.db.ormlite.model.ProvinceVersion;
import cn.rallenex.util.AppLog;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class AreaDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    public static final String DATABASE_NAME = "maintenance_area.db";
    private static final int DATABASE_VERSION = 1;

    public AreaDatabaseHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
    }

    private static AreaDatabaseHelper helper;

    /**
     * The first caller's context builds the instance; later calls return that same instance
     * whatever context they pass.
     */
    public static synchronized AreaDatabaseHelper getHelper(Context context) {
        if (helper == null) {
            synchronized (AreaDatabaseHelper.class) {
                if (helper == null) {
                    helper = new AreaDatabaseHelper(context, DATABASE_NAME);
                }
            }
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Each call uses createTableIfNotExists and catches its own error, so one failed table
        // does not stop the others from being created.
        createTable(ProvinceVersion.class);
        createTable(ProvinceDB.class);
        createTable(CityDB.class);
        createTable(AreaDB.class);
    }

    /**
     * Leaves existing tables as they are, so raising DATABASE_VERSION by itself changes no schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
                          int newVersion) {

    }


    /**
     * 创建表
     *
     * @param clz
     */
    private void createTable(Class clz) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, clz);
            AppLog.i(String.format("#####创建表：%s", clz.getSimpleName()));
        } catch (SQLException e) {
            e.printStackTrace();
            AppLog.i(String.format("创建表败:%s", clz.getSimpleName()));
        }
    }
}
