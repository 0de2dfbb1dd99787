/*
 * Wraps a boolean fixed at construction, with shared TRUE and FALSE instances; the constructor is
 * public.
 */
package com.zalvenex.timespeaker.event;

public class PreferenceFlag {

    public static final PreferenceFlag TRUE=new PreferenceFlag(true);
    public static final PreferenceFlag FALSE=new PreferenceFlag(false);

    private boolean value;

    public PreferenceFlag(boolean value) {
        this.value = value;
    }
}
