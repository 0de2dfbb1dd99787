/*
 * Sends named events through the Facebook AppEventsLogger and builds a fresh logger from
 * AppContextHolder's context on each call, so that holder must be set first. The categorized and
 * described forms fill the first two or three parameter slots and pass the rest as null to
 * logFullEvent, which sends a bundle with all six keys.
 */
package com.zalvenex.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;

public class AnalyticsLogger {
    public static void logEvent(String operation) {
        // TextUtils.isEmpty rejects both null and the empty string.
        if (TextUtils.isEmpty(operation)) {
            throw new IllegalArgumentException("event operation should not be null");
        }

        AppEventsLogger.newLogger(AppContextHolder.getContext()).logEvent(operation);
    }

    public static void logCategorizedEvent(String event, String entry, String category) {
        logFullEvent(event, entry, category, null, null, null, null);
    }

    public static void logDescribedEvent(String event, String entry, String category, String desc) {
        logFullEvent(event, entry, category, desc, null, null, null);
    }

    /**
     * Every key is always present, and a null value is sent as an empty string, so each event has
     * the same shape.
     */
    public static void logFullEvent(String event, String entry, String category, String desc, String arg0, String arg1, String arg2) {
        // Same check as logEvent: a null or empty name throws before any bundle is built.
        if (TextUtils.isEmpty(event)) {
            throw new IllegalArgumentException("event operation should not be null");
        }

        Bundle params = new Bundle();
        params.putString("entry", nullToEmpty(entry));
        params.putString("category", nullToEmpty(category));
        params.putString("desc", nullToEmpty(desc));
        params.putString("arg0", nullToEmpty(arg0));
        params.putString("arg1", nullToEmpty(arg1));
        params.putString("arg2", nullToEmpty(arg2));

        AppEventsLogger.newLogger(AppContextHolder.getContext()).logEvent(event, params);
    }

    private static String nullToEmpty(String param) {
        return param == null ? "" : param;
    }
}
