/*
 * Wraps one boolean, IsCompletePersonalInfo, which defaults to false and is printed by toString.
 */
package cn.rallenex.net.model.account;

public class IsCompletePersonalInfo {
    public boolean IsCompletePersonalInfo;

    @Override
    public String toString() {
        return "IsCompletePersonalInfo{" +
                "IsCompletePersonalInfo=" + IsCompletePersonalInfo +
                '}';
    }
}
