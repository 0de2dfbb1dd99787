/*
 * Opens the private preferences file "robust_sp" through ApplicationContextHolder, which must hold
 * a context before the first call.
 */
package com.zalvenex.robustutilslib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvenex.robustutilslib.ApplicationContextHolder;

public class SharedPrefs {
    public static SharedPreferences getPrefs() {
        return ApplicationContextHolder.getContext().getSharedPreferences("robust_sp", Context.MODE_PRIVATE);
    }
}
