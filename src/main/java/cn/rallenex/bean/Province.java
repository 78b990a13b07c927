/*
 * Holds one province of the address library with its cities, the first column of the region
 * picker; the wheel shows ProvinceName. The one-argument constructor builds a name-only entry
 * whose id stays 0 and whose Cities list stays null.
 */
package cn.rallenex.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 地址库：省
 */
public class Province implements Serializable, IPickerViewData {
    private static final long serialVersionUID = 1L;

    private int ProvinceId;
    private String ProvinceName;
    private ArrayList<City> Cities;

    public Province() {
    }

    public Province(String provinceName) {
        ProvinceName = provinceName;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public ArrayList<City> getCities() {
        return Cities;
    }

    @Override
    public String getPickerViewText() {
        return ProvinceName;
    }
}
