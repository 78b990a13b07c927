/*
 * Holds an int Status with four named values, 0 to 3.
 */
package cn.rallenex.net.model.account;

public class VipStatus {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_VERIFY = 1;
    public static final int STATUS_PASSED = 2;
    public static final int STATUS_REFUSE = 3;

    /**
     * The int default of 0 equals STATUS_IDLE, so a fresh VipStatus reads as STATUS_IDLE.
     */
    public int Status;

    @Override
    public String toString() {
        return "VipStatus{" +
                "Status=" + Status +
                '}';
    }
}
