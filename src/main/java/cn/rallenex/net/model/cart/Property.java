/*
 * Name/value pair used as an item attribute; generateFromMap turns a string map into a list of
 * these pairs, one per key.
 */
package cn.rallenex.net.model.cart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Property {

    /**名称*/
    public String Name;

    /**值*/
    public String Value;

    /**
     * 从字典生成属性列表
     *
     * @param data 字典
     * @return 属性列表
     */
    public static List<Property> generateFromMap(Map<String, String> data) {
        // A null map gives an empty list instead of null, so callers can loop over the result
        // without checking.
        List<Property> propertyList = new ArrayList<>();
        if (data != null) {
            Set<String> keySet = data.keySet(); // keys
            // The list follows the map's key-set order, so a HashMap gives no fixed order; keys
            // are unique, so no name repeats.
            for (String key : keySet) {
                Property item = new Property();
                item.Name = key;
                // A key mapped to null gives a Property whose Value is null.
                item.Value = data.get(key);
                propertyList.add(item);
            }
        }
        return propertyList;
    }

    @Override
    public String toString() {
        return "Property{" +
                "Name='" + Name + '\'' +
                ", Value='" + Value + '\'' +
                '}';
    }
}
