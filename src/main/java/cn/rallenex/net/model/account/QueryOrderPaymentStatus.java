/*
 * Result of a payment query: a Success flag and a StatusCode string, both printed by toString.
 */
package cn.rallenex.net.model.account;

public class QueryOrderPaymentStatus {
    public boolean Success;
    public String StatusCode;

    @Override
    public String toString() {
        return "QueryOrderPaymentStatus{" +
                "Success=" + Success +
                ", StatusCode='" + StatusCode + '\'' +
                '}';
    }
}
