package com.zalvenex.timespeaker.settings;

import java.util.Random;

/**
 * Holds a value that steps through ORDER and a separate level. The no-argument constructor leaves
 * both at 0, which is outside ORDER.
 */
public class ValueCycle {

    public static final int[] ORDER = {1, 2, 3};

    private int current;
    private int level;

    public ValueCycle() {
    }

    public ValueCycle(int current, int level) {
        this.current = current;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Only level 2 counts; any other value, including the default 0, gives false.
     */
    public boolean isLevelTwo() {
        return level == 2;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    // Value after the current one in ORDER, wrapping around; 2 if the current value is not in ORDER.
    public int next() {
        int[] chain = ORDER;
        int current = this.current;
        for (int i = 0; i < chain.length; i++) {
            if (current == chain[i]) {
                return chain[(i + 1) % chain.length];
            }
        }
        return 2;
    }

    // Value before the current one in ORDER, wrapping around; 2 if the current value is not in ORDER.
    public int previous() {
        int[] chain = ORDER;
        int current = this.current;
        for (int i = 0; i < chain.length; i++) {
            if (current == chain[i]) {
                // Adding chain.length before the modulo keeps the index non-negative. From 1 (i =
                // 0), (0 - 1 + 3) % 3 = 2 gives 3.
                return chain[(i - 1 + chain.length) % chain.length];
            }
        }
        return 2;
    }

    // Style 3 is the random one: it stands for 1 or 2, picked at random on each call.
    public int getRandomStyle() {
        return new Random().nextInt(2) + 1;
    }

}
