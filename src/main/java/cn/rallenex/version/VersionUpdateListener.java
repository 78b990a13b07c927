/*
 * Callbacks that report how a version update ended: cancelled, failed, or installer opened.
 */
package cn.rallenex.version;

public interface VersionUpdateListener {

    void cancelDownloadApk();

    void downloadApkFaild();

    void downloadApkFinished();
}
