// Stand-in for ShareSDK (cn.sharesdk), not the library's code.
package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * The one-tap share sheet. No share platform is present, so show() ends the share at once with
 * nothing shared and tells the finish listener.
 */
public class OnekeyShare {

    public interface OnShareFinishListener {
        void onShareFinish();
    }

    private String imageUrl;
    private String titleUrl;
    private String url;
    private String siteUrl;
    private String text;
    private OnShareFinishListener onShareFinishListener;

    public void disableSSOWhenAuthorize() {
    }

    public void setDialogMode() {
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOnShareFinishListener(OnShareFinishListener listener) {
        this.onShareFinishListener = listener;
    }

    public void show(Context context) {
        if (onShareFinishListener != null) {
            onShareFinishListener.onShareFinish();
        }
    }
}
