/*
 * Pairs a version string with an ArrayList of Province objects through plain accessors; Java
 * serialization of it succeeds only if every Province in that list is serializable too.
 */
package cn.rallenex.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressBaseInfo implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String Version;
    private ArrayList<Province> Provinces;

    public String getVersion()
    {
        return this.Version;
    }

    public void setVersion(String version)
    {
        this.Version = version;
    }

    public ArrayList<Province> getProvinces()
    {
        return this.Provinces;
    }

    public void setProvinces(ArrayList<Province> provinces)
    {
        this.Provinces = provinces;
    }
}
