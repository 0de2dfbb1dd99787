/*
 * Posts work to the main thread through a single handler, created when the class loads.
 */
package com.zalvenex.robustutilslib;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    /**
     * Bound to the main looper rather than the caller's, so background threads can post UI work.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the runnable on the main thread after delayMillis, whatever thread calls this.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
