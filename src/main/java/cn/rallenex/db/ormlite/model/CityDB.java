/*
 * Maps one row of the cities table, storing each city with the id and name of its province.
 */
package cn.rallenex.db.ormlite.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 城市表
 */
@DatabaseTable(tableName = "cities")
public class CityDB {

    /**
     * These constants are the real column names and are reused by CityDao's query builders, so a
     * column is renamed by changing only its constant.
     */
    public static final String FIELD_PROVINCE_ID = "provinceId";
    public static final String FIELD_CITY_ID = "cityId";

    @DatabaseField(columnName = FIELD_PROVINCE_ID)
    private int provinceId;
    /**
     * The column names mix camelCase and city_name as they stand, and each must match the table
     * exactly.
     */
    @DatabaseField(columnName = "provinceName")
    private String provinceName;

    /**
     * cityId is the primary key that BaseDao.save matches on when it chooses between insert and
     * update.
     */
    @DatabaseField(columnName = FIELD_CITY_ID, id = true)
    private int cityId;
    @DatabaseField(columnName = "city_name")
    private String cityName;

    public CityDB() {
    }

    public CityDB(int provinceId, String provinceName, int cityId, String cityName) {
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public String toString() {
        return "CityDB{" +
                "provinceId=" + provinceId +
                ", provinceName='" + provinceName + '\'' +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                '}';
    }
}
