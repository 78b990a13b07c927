/*
 * Holds one district of the address library with its id, name and zip code; as an IPickerViewData,
 * its name is the text the picker wheel displays.
 */
package cn.rallenex.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * 地址库：区
 */
public class Area implements Serializable, IPickerViewData {
    private static final long serialVersionUID = 1L;

    private int AreaId;
    private String AreaName;
    private String ZipCode;

    public int getAreaId() {
        return AreaId;
    }

    public String getAreaName() {
        return AreaName;
    }

    public String getZipCode() {
        return ZipCode;
    }

    @Override
    public String getPickerViewText() {
        return AreaName;
    }
}
