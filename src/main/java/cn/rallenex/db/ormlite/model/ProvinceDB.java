/*
 * Maps a province to the ORMLite table "provinces". province_id is the primary key, supplied by
 * the caller rather than generated. ORMLite builds rows it reads through the no-argument
 * constructor, and the two-argument one sets both columns for a new row.
 */
package cn.rallenex.db.ormlite.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "provinces")
public class ProvinceDB {

    @DatabaseField(columnName = "province_id", id = true)
    private int provinceId;
    @DatabaseField(columnName = "province_name")
    private String provinceName;

    public ProvinceDB() {
    }

    public ProvinceDB(int provinceId, String provinceName) {
        this.provinceId = provinceId;
        this.provinceName = provinceName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public String toString() {
        return "ProvinceDB{" +
                "provinceId=" + provinceId +
                ", provinceName='" + provinceName + '\'' +
                '}';
    }
}
