// Stand-in for Qiniu PLDroidShortVideo (com.qiniu.pili.droid.shortvideo), not the library's code.
package com.qiniu.pili.droid.shortvideo;

public interface PLFocusListener {
    void onAutoFocusStart();

    void onAutoFocusStop();

    void onManualFocusStart(boolean success);

    void onManualFocusStop(boolean success);

    void onManualFocusCancel();
}
