/*
 * Passes a call only if more than intervalMillis has elapsed since the last passed call. With 500
 * ms it passes at 1000, refuses 1400 and passes 1501. Rejected calls leave the mark unchanged, and
 * the first call passes.
 */
package com.zalvenex.robustutilslib.throttle;

public class IntervalGate {
    private long lastTime;

    private long intervalMillis;

    public IntervalGate(long intervalMillis) {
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
        return lastTime;
    }

    private void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
