/*
 * Receives the payment-status result that PayManager fetches after an Alipay payment.
 */
package cn.rallenex.common.pay;

import cn.rallenex.net.model.account.QueryOrderPaymentStatus;

public interface PayCallback {
    void onPayFinished(QueryOrderPaymentStatus data);
}
