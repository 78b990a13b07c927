// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), not the library's code.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Returns the payment result to the caller: always unpaid. */
public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "channel_unavailable");
        result.putExtra("extra_msg", "没有可用的支付渠道");
        setResult(RESULT_OK, result);
        finish();
    }
}
