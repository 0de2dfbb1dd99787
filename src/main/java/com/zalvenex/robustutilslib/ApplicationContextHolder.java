package com.zalvenex.robustutilslib;

import android.app.Activity;
import android.content.Context;

/**
 * Application context holder for RobustUtilsLib
 * <p>
 * Before using any function of this library, you must invoke the
 * {@link #setContext(Context)} method with an application context.
 */

public class ApplicationContextHolder {
    private static Context context;

    public static void setContext(Context context) {
        // An Activity is rejected so that this static field never holds one. Other non-application
        // contexts are not checked.
        if (context instanceof Activity) {
            throw new IllegalArgumentException("Application context need, current is Activity");
        }
        ApplicationContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
