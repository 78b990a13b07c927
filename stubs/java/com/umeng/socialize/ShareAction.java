// Stand-in for Umeng share and sign-in (com.umeng.socialize), not the library's code.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Sharing answers as on a device without the platforms' apps: onStart, then onError. Nothing is
 * ever reported as shared.
 */
public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        fail(platform);
    }

    /** The share board offers the display list; none of its apps is present. */
    public void open() {
        // An empty display list gives the callbacks a null platform; the library's open shows a
        // share board and reports the platform picked.
        fail(displayList.length > 0 ? displayList[0] : null);
    }

    private void fail(SHARE_MEDIA target) {
        if (callback == null) {
            return;
        }
        callback.onStart(target);
        callback.onError(target, UMShareAPI.notInstalled(target));
    }
}
