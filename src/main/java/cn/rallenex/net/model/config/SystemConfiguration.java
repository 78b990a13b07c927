/*
 * Holds one system-wide flag, ShowReconciliationStatementInd, with a toString that prints its
 * value as text.
 */
package cn.rallenex.net.model.config;

public class SystemConfiguration {

    public boolean ShowReconciliationStatementInd;

    @Override
    public String toString() {
        return "SystemConfiguration{" +
                "ShowReconciliationStatementInd=" + ShowReconciliationStatementInd +
                '}';
    }
}
