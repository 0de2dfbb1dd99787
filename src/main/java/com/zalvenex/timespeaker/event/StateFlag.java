/*
 * The private constructor leaves TRUE and FALSE as the only instances, so they can be compared by
 * reference; getValue returns the wrapped boolean.
 */
package com.zalvenex.timespeaker.event;

/**
 * used to indicate two possible states
 */
public class StateFlag {
    public static final StateFlag TRUE=new StateFlag(true);
    public static final StateFlag FALSE=new StateFlag(false);

    private boolean value;

    private StateFlag(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
