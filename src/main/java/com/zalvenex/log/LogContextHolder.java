/*
 * Holds the Context that Logger.init copies; a later setContext reaches Logger only when init runs
 * again.
 */
package com.zalvenex.log;

import android.content.Context;

public class LogContextHolder {
    private static Context context;

    public static void setContext(Context context) {
        LogContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
