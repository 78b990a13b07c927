// Stand-in for Umeng share and sign-in (com.umeng.socialize), not the library's code.
package com.umeng.socialize.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the Twitter app's share results; without that app none ever arrive. */
public class UMTwitterReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
