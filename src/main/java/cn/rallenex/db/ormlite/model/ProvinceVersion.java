/*
 * Maps the single-row table that stores the province data version string.
 */
package cn.rallenex.db.ormlite.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ProvinceVersion")
public class ProvinceVersion {

    /**
     * Every instance starts with id 1, so saving a new version overwrites the stored row rather
     * than adding another one.
     */
    @DatabaseField(columnName = "id", id = true)
    private int id = 1;

    @DatabaseField(columnName = "version")
    private String version;

    /**
     * ORMLite uses this constructor when it reads the row.
     */
    public ProvinceVersion() {
    }

    public ProvinceVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "ProvinceVersion{" +
                "id=" + id +
                ", version='" + version + '\'' +
                '}';
    }
}
