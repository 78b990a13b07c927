/*
 * Generic holder that pairs a payload of type T with the Status, ErrorMessage and ErrorCode
 * strings, and prints all four in toString.
 */
package cn.rallenex.net.model;

public class BaseModel<T> implements IDontProguard {
    public T Data;
    public String Status;
    public String ErrorMessage;
    public String ErrorCode;


    @Override
    public String toString() {
        return "BaseModel{" +
                "Data=" + Data +
                ", Status='" + Status + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", ErrorCode='" + ErrorCode + '\'' +
                '}';
    }
}
