/*
 * Gives whole minutes since the epoch, truncated, so 119,999 ms gives 1.
 */
package com.zalvenex.log.time;

public class TimeUtils {
    public static long currentMinutes() {
        return System.currentTimeMillis() / 1000 / 60;
    }
}
