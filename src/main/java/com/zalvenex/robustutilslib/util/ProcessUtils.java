/*
 * Tells whether the code runs in the app's main process by matching this process's name against
 * the package name.
 */
package com.zalvenex.robustutilslib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtils {
    /**
     * The main process is the one named after the package; other processes of the app carry a
     * suffix, e.g. "com.example:remote".
     */
    public static boolean isMainProcess(Context context) {
        // A null name from getProcessName compares unequal, so a process that is not listed is not
        // taken as the main one.
        return context.getPackageName().equals(getProcessName(context));
    }

    /**
     * Looks up this process by pid among the running ones; null when it is not listed.
     */
    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The system may return null here, and that case is treated like an empty list.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }

        return null;
    }
}
