/*
 * Returns the primary locale from the resources configuration of ApplicationContextHolder's
 * context.
 */
package com.zalvenex.robustutilslib.utils;

import com.zalvenex.robustutilslib.ApplicationContextHolder;

import java.util.Locale;

public class LocaleUtils {
    public static Locale getLocale() {
        return ApplicationContextHolder.getContext().getResources().getConfiguration().locale;
    }
}
