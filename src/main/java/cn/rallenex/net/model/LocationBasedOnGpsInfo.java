/*
 * Name and Value string pair. toString quotes Value but not Name.
 */
package cn.rallenex.net.model;

public class LocationBasedOnGpsInfo {
    public String Name;
    public String Value;

    @Override
    public String toString() {
        return "LocationBasedOnGpsInfo{" +
                "Name=" + Name +
                ", Value='" + Value + '\'' +
                '}';
    }
}
