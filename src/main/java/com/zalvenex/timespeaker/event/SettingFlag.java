/*
 * Wraps a boolean fixed at construction, with shared TRUE and FALSE instances; the constructor is
 * public.
 */
package com.zalvenex.timespeaker.event;

public class SettingFlag {

    public static final SettingFlag TRUE=new SettingFlag(true);
    public static final SettingFlag FALSE=new SettingFlag(false);

    private boolean value;

    public SettingFlag(boolean value) {
        this.value = value;
    }
}
