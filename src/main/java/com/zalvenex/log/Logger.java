/*
 * Static logger that, once enabled, sends each message to logcat, a toast or both, as the level's
 * two low bits choose; level 3 does both. init copies the context from LogContextHolder and
 * records the calling thread. enabled starts false, so nothing prints until setEnabled(true).
 */
package com.zalvenex.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class Logger {
    private static String tag = "Robust";
    // bit 1: write to logcat, bit 2: show a toast
    private static int logLevel = 1;

    private static Context context;

    private static Handler handler = new Handler(Looper.getMainLooper());
    private static long threadId;

    private static boolean enabled;

    public static void init(String tag, int logLevel) {
        context = LogContextHolder.getContext();

        Logger.tag = tag;
        Logger.logLevel = logLevel;

        threadId = Thread.currentThread().getId();
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void log(final String log) {
        if (!enabled) {
            return;
        }

        // When disabled, the method returns before this check, so a null message is then ignored.
        if (log == null) {
            throw new IllegalArgumentException("log should not be null");
        }

        if ((logLevel & 1) != 0) {
            Log.i(tag, log);
        }

        if ((logLevel & 2) != 0) {
            // Calls from the thread that ran init show the toast at once, and other threads post
            // it to the main looper.
            if (Thread.currentThread().getId() == threadId) {
                Toast.makeText(context, log, Toast.LENGTH_SHORT).show();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, log, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
