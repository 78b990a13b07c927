// Stand-in for Qiniu PLDroidShortVideo (com.qiniu.pili.droid.shortvideo), not the library's code.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/** No encoder here: the setting is taken and has no effect. */
public class PLVideoEncodeSetting {
    public PLVideoEncodeSetting(Context context) {
    }
}
