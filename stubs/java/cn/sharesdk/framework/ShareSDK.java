// Stand-in for ShareSDK (cn.sharesdk), not the library's code.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /** No share platform is present, so there is nothing to set up. */
    public static void initSDK(Context context) {
    }
}
