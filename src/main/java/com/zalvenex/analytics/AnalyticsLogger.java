package com.zalvenex.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;

public class AnalyticsLogger {
    public static void logEvent(String operation) {
        if (TextUtils.isEmpty(operation)) {
            throw new IllegalArgumentException("event operation should not be null");
        }

        AppEventsLogger.newLogger(AppContextHolder.getContext()).logEvent(operation);
    }

    /**
     * The bundle keys are shifted from the argument names: category is stored under "entry" and
     * label under "category".
     */
    public static void logCategorizedEvent(String event, String category, String label) {
        logFullEvent(event, category, label, null, null, null, null);
    }

    public static void logDescribedEvent(String event, String category, String label, String worthMore) {
        logFullEvent(event, category, label, worthMore, null, null, null);
    }

    /**
     * worth is stored under "desc". Every key is always present, and a null value is sent as an
     * empty string, so each event has the same shape.
     */
    public static void logFullEvent(String event, String category, String label, String worth, String arg0, String arg1, String arg2) {
        // A null or empty event name throws before anything is logged.
        if (TextUtils.isEmpty(event)) {
            throw new IllegalArgumentException("event operation should not be null");
        }

        Bundle params = new Bundle();
        params.putString("entry", nullToEmpty(category));
        params.putString("category", nullToEmpty(label));
        params.putString("desc", nullToEmpty(worth));
        params.putString("arg0", nullToEmpty(arg0));
        params.putString("arg1", nullToEmpty(arg1));
        params.putString("arg2", nullToEmpty(arg2));

        // A new logger is made on each call from AppContextHolder's context, so that context must
        // be set first.
        AppEventsLogger.newLogger(AppContextHolder.getContext()).logEvent(event, params);
    }

    private static String nullToEmpty(String param) {
        return param == null ? "" : param;
    }
}
