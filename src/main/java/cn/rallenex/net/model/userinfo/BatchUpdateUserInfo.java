/*
 * Holds one user-info name and value together with its previous value, as public fields.
 */
package cn.rallenex.net.model.userinfo;

public class BatchUpdateUserInfo {
    public BatchUpdateUserInfo(){}
    public BatchUpdateUserInfo(String name, String value, String vince){
        this.Name = name;
        this.Value = value;
        this.PreviousValue = vince;
    }
    /**
     * PreviousValue is set to the empty string rather than null, so code reading it after this
     * constructor never sees null.
     */
    public BatchUpdateUserInfo(String name, String value){
        this.Name = name;
        this.Value = value;
        this.PreviousValue = "";
    }
    public String Name;
    public String Value;
    public String PreviousValue;

    @Override
    public String toString() {
        return "LocationBasedOnGpsInfo{" +
                "Name=" + Name +
                ", Value='" + Value +
                ", Vince='" + PreviousValue+
                '}';
    }
}
