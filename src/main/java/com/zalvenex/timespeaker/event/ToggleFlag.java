/*
 * Wraps a boolean fixed at construction; TRUE and FALSE are shared, but the public constructor
 * allows further instances.
 */
package com.zalvenex.timespeaker.event;

public class ToggleFlag {
    public static final ToggleFlag TRUE=new ToggleFlag(true);
    public static final ToggleFlag FALSE=new ToggleFlag(false);

    private boolean value;

    public ToggleFlag(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
