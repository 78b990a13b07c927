// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), not the library's code.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Payment never goes through here: the payment screen answers "fail" at once, as the SDK does when
 * no payment channel can take the charge.
 */
public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1;

    public static void createPayment(Activity activity, String charge) {
        // The charge, which the SDK pays from, is ignored.
        Intent intent = new Intent(activity, PaymentActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
