/*
 * Counts calls in a fixed time window and passes only the call that makes the count equal
 * maxCount. With maxCount 3 and 1000 ms, calls give false, false, true, then false until a new
 * window starts.
 */
package com.zalvenex.robustutilslib.throttle;

public class CountGate {
    private long windowMillis;

    private long windowStart;
    private int count;

    private int maxCount;

    public CountGate(int maxCount, long windowMillis) {
        this.maxCount = maxCount;
        this.windowMillis = windowMillis;
    }

    public synchronized boolean tryPass() {
        long now = System.currentTimeMillis();
        if (now - windowStart > windowMillis) {
            windowStart = System.currentTimeMillis();
            count = 0;
        }

        count++;

        if (count == maxCount) {
            return System.currentTimeMillis() - windowStart <= windowMillis;
        }

        return false;
    }
}
