/*
 * Serializable holder for a single share URL string, read and written through one getter and
 * setter.
 */
package cn.rallenex.bean;

import java.io.Serializable;

public class Share implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ShareUrl;

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.ShareUrl = shareUrl;
    }
}
