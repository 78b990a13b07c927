// Stand-in for Qiniu PLDroidShortVideo (com.qiniu.pili.droid.shortvideo), not the library's code.
package com.qiniu.pili.droid.shortvideo;

public interface PLRecordStateListener {
    void onReady();

    void onError(int errorCode);

    void onDurationTooShort();

    void onRecordStarted();

    void onRecordStopped();

    void onSectionIncreased(long incDuration, long totalDuration, int sectionCount);

    void onSectionDecreased(long decDuration, long totalDuration, int sectionCount);

    void onRecordCompleted();

    void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount);
}
