/*
 * Wraps one public string field, PingXxChargeData, with no behavior.
 */
package cn.rallenex.bean;

public class PingXxCharge {
    public String PingXxChargeData;
}
