/*
 * Holds one city of the address library with its districts, which feed the next picker column; the
 * wheel shows CityName. Areas stays null unless it is filled.
 */
package cn.rallenex.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 地址库：市
 */
public class City implements Serializable, IPickerViewData {
    private static final long serialVersionUID = 1L;

    private int CityId;
    private String CityName;
    private ArrayList<Area> Areas;

    public int getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public ArrayList<Area> getAreas() {
        return Areas;
    }

    @Override
    public String getPickerViewText() {
        return CityName;
    }
}
