package com.zalvenex.timespeaker.settings;

import java.util.Random;

/**
 * Holds the watch style, which steps through ORDER, and the hour format. The no-argument
 * constructor leaves both at 0, which is outside ORDER.
 */
public class ValueCycle {

    public static final int[] ORDER = {1, 2, 3};

    private int watchStyle;
    private int hourFormat;

    public ValueCycle() {
    }

    public ValueCycle(int watchStyle, int hourFormat) {
        this.watchStyle = watchStyle;
        this.hourFormat = hourFormat;
    }

    public int getHourFormat() {
        return hourFormat;
    }

    /**
     * Only hour format 2 counts; any other value, including the default 0, gives false.
     */
    public boolean is24Hour() {
        return hourFormat == 2;
    }

    public void setHourFormat(int hourFormat) {
        this.hourFormat = hourFormat;
    }

    public int getWatchStyle() {
        return watchStyle;
    }

    public void setWatchStyle(int watchStyle) {
        this.watchStyle = watchStyle;
    }

    // Style after the current one in ORDER, wrapping around; 2 if the current style is not in ORDER.
    public int next() {
        for (int i = 0; i < ORDER.length; i++) {
            if (watchStyle == ORDER[i]) {
                return ORDER[(i + 1) % ORDER.length];
            }
        }
        return 2;
    }

    // Style before the current one in ORDER, wrapping around; 2 if the current style is not in ORDER.
    public int previous() {
        for (int i = 0; i < ORDER.length; i++) {
            if (watchStyle == ORDER[i]) {
                // Adding ORDER.length before the modulo keeps the index non-negative. From 1 (i =
                // 0), (0 - 1 + 3) % 3 = 2 gives 3.
                return ORDER[(i - 1 + ORDER.length) % ORDER.length];
            }
        }
        return 2;
    }

    // Style 3 is the random one: it stands for 1 or 2, picked at random on each call.
    public int getRandomStyle() {
        return new Random().nextInt(2) + 1;
    }

}
