/*
 * Contract for a flashlight backend: turnOn and turnOff report success as a boolean, and release
 * ends use of the flash.
 */
package com.zalvenex.timespeaker.flash;

import android.content.Context;

public abstract  class FlashController {

    public abstract boolean turnOn(Context context);

    public abstract boolean turnOff(Context context);

    public abstract void release(Context context);

}
