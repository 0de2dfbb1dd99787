/*
 * Holds the one Context that AnalyticsLogger reads on every call; it stays null until setContext
 * runs.
 */
package com.zalvenex.analytics;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
