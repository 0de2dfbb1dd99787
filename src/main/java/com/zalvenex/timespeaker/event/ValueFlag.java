/*
 * Holds a boolean fixed at construction and returned by getValue; TRUE and FALSE are shared
 * instances, and the constructor is public.
 */
package com.zalvenex.timespeaker.event;

/**
 * used to indicate two values
 */
public class ValueFlag {
    public static final ValueFlag TRUE=new ValueFlag(true);

    public static final ValueFlag FALSE=new ValueFlag(false);

    private boolean value;

    public ValueFlag(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
