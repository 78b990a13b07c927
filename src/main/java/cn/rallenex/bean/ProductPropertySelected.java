/*
 * Serializable name and value pair with public fields, both set through its only constructor.
 */
package cn.rallenex.bean;

import java.io.Serializable;

public class ProductPropertySelected implements Serializable{
    public String Name;
    public String Value;

    public ProductPropertySelected(String name, String value) {
        Name = name;
        Value = value;
    }
}
