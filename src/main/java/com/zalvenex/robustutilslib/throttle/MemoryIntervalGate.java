/*
 * Same rule as IntervalGate with the timestamp held only in this object. A call passes when the
 * clock differs from the last passed time by more than intervalMillis in either direction, so a
 * clock set back far enough also passes.
 */
package com.zalvenex.robustutilslib.throttle;

public class MemoryIntervalGate {
    private long lastTime;

    private long intervalMillis;

    public MemoryIntervalGate(long intervalMillis) {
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
