/*
 * Interval gate whose last passed time lives in shared preferences under "operation_btn_millis".
 * The time therefore survives restarts, and every instance shares it whatever its own interval.
 */
package com.zalvenex.robustutilslib.throttle;

import com.zalvenex.robustutilslib.prefs.SharedPrefs;

public class PreferenceIntervalGate {

    private long intervalMillis;

    public PreferenceIntervalGate(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public synchronized boolean tryPass() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - getLastTime()) > intervalMillis) {
            setLastTime(System.currentTimeMillis());
            return true;
        } else {
            return false;
        }
    }

    private long getLastTime() {
        // A missing key reads as 0, so the first call ever passes.
        return SharedPrefs.getPrefs().getLong("operation_btn_millis", 0);
    }

    private void setLastTime(long time) {
        SharedPrefs.getPrefs().edit().putLong("operation_btn_millis", time).apply();
    }
}
