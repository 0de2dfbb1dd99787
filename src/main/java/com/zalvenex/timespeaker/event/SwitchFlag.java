/*
 * Wraps a boolean; the private constructor makes TRUE and FALSE the only instances, and getValue
 * returns it.
 */
package com.zalvenex.timespeaker.event;

public class SwitchFlag {

    public static final SwitchFlag TRUE=new SwitchFlag(true);
    public static final SwitchFlag FALSE=new SwitchFlag(false);

    private boolean value;

    private SwitchFlag(boolean value){
        this.value=value;
    }

    public boolean getValue() {
        return value;
    }
}
