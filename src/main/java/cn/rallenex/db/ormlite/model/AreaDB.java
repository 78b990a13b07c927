/*
 * Maps one row of the areas table. Each row holds an area together with the ids and names of its
 * city and province, so showing an area's full location needs no join.
 */
package cn.rallenex.db.ormlite.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 区县表
 */
@DatabaseTable(tableName = "areas")
public class AreaDB {

    /**
     * The column names are snake_case and must match the table's existing columns, including those
     * in a database copied from assets.
     */
    @DatabaseField(columnName = "province_id")
    private int provinceId;
    @DatabaseField(columnName = "province_name")
    private String provinceName;

    @DatabaseField(columnName = "city_id")
    private int cityId;
    @DatabaseField(columnName = "city_name")
    private String cityName;

    /**
     * areaId is the primary key, so BaseDao.save updates the row with the same area id instead of
     * adding a second one.
     */
    @DatabaseField(columnName = "area_id", id = true)
    private int areaId;
    @DatabaseField(columnName = "area_name")
    private String areaName;

    @DatabaseField(columnName = "zip_code")
    private String zipCode;

    /**
     * ORMLite builds the rows it reads from the database through this no-argument constructor.
     */
    public AreaDB() {
    }

    public AreaDB(int provinceId, String provinceName, int cityId, String cityName, int areaId, String areaName,
                  String zipCode) {
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.areaId = areaId;
        this.areaName = areaName;
        this.zipCode = zipCode;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * BaseDao.save writes this text into its log line.
     */
    @Override
    public String toString() {
        return "AreaDB{" +
                "provinceId=" + provinceId +
                ", provinceName='" + provinceName + '\'' +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", areaId=" + areaId +
                ", areaName='" + areaName + '\'' +
                ", zipCode='" + zipCode + '\'' +
                '}';
    }
}
