/*
 * Wraps a boolean fixed at construction; TRUE and FALSE are shared instances, though the public
 * constructor allows new ones.
 */
package com.zalvenex.timespeaker.event;

public class ModeFlag {

    public static final ModeFlag TRUE=new ModeFlag(true);

    public static final ModeFlag FALSE=new ModeFlag(false);

    private boolean value;

    public ModeFlag(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
