/*
 * Wraps a boolean fixed at construction; TRUE and FALSE are shared ready-made instances, and the
 * public constructor allows more.
 */
package com.zalvenex.timespeaker.event;

/**
 * used to indicate two possible states
 */
public class ChoiceFlag {
    public static final ChoiceFlag TRUE =new ChoiceFlag(true);

    public static final ChoiceFlag FALSE=new ChoiceFlag(false);

    private boolean value;

    public ChoiceFlag(boolean value) {
        this.value = value;
    }
}
