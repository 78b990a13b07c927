/*
 * Process helpers over ActivityManager's running-process list. One finds the name of the calling
 * process by its pid; the other two kill the app's processes matched by name. Names are compared
 * exactly, so a process with any other name is left alone.
 */
package cn.rallenex.rmt;

import android.app.ActivityManager;
import android.content.Context;

import cn.rallenex.util.AppLog;

import java.util.List;

public class OsUtils {

    /**
     * The order of entries matters: the bigImage subprocess comes before the main process, so
     * killAllPid ends the subprocess before reaching the main process, which may be the caller
     * itself.
     */
    private final static String[] killProcessName = {
            String.format("%s:bigImage", "com.minotra.huixiang"),
            "com.minotra.huixiang",
    };

    public static String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

        // The list can be null; in that case, and when no entry has this pid, an empty string is
        // returned.
        if (runningApps != null) {

            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo runningApp : runningApps) {
                // Logs every entry examined, along with the caller's own pid, while searching.
                AppLog.i(String.format("###runningApp:%s[%s],pid[%s]", runningApp.processName, runningApp.pid, pid));
                if (runningApp.pid == pid) {
                    return runningApp.processName;
                }
            }
        }
        return "";
    }

    public static void killAllPid(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

        if (runningApps != null) {
            // The outer loop runs over names, so matches are killed in name order rather than list
            // order. Killing the caller's own process ends execution at that point.
            for (String killName : killProcessName) {
                for (ActivityManager.RunningAppProcessInfo runningApp : runningApps) {

                    if (killName.equals(runningApp.processName)) {
                        AppLog.i(String.format("退出程序，通过pid自杀，%s[%s]", runningApp.processName, runningApp.pid));
                        android.os.Process.killProcess(runningApp.pid);
                    }
                }
            }
        }
    }

    public static void killBigImageProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps != null) {
            for (ActivityManager.RunningAppProcessInfo runningApp : runningApps) {
                // The name is rebuilt on every iteration and equals the first entry of
                // killProcessName.
                String killName = String.format("%s:bigImage", "com.minotra.huixiang");
                if (killName.equals(runningApp.processName)) {
                    AppLog.i(String.format("退出程序，通过pid自杀，%s[%s]", runningApp.processName, runningApp.pid));
                    android.os.Process.killProcess(runningApp.pid);
                }
            }
        }
    }
}
