/*
 * Holds one boolean; the private constructor leaves TRUE and FALSE as the only instances, and
 * isEnabled reports which one is held.
 */
package com.zalvenex.timespeaker.event;

public class EnabledFlag {

    public static final EnabledFlag TRUE=new EnabledFlag(true);

    public static final EnabledFlag FALSE=new EnabledFlag(false);

    private boolean enabled;

    private EnabledFlag(boolean enabled){
        this.enabled=enabled;
    }

    public boolean isEnabled(){
        return enabled;
    }

}
