/*
 * Groups four boolean switches set together by the constructor; each accessor simply reads or
 * writes one field, with no checks or derived values.
 */
package com.zalvenex.timespeaker.settings;

public class Toggles {

    private boolean screenOn;
    private boolean flipDevice;
    private boolean locker;
    private boolean phoneCall;

    /**
     * There are no defaults: every flag must be passed, in the order screenOn, flipDevice, locker,
     * phoneCall.
     */
    public Toggles(boolean screenOn, boolean flipDevice, boolean locker, boolean phoneCall) {
        this.screenOn = screenOn;
        this.flipDevice = flipDevice;
        this.locker = locker;
        this.phoneCall = phoneCall;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public boolean isFlipDevice() {
        return flipDevice;
    }

    public void setFlipDevice(boolean flipDevice) {
        this.flipDevice = flipDevice;
    }

    public boolean isLocker() {
        return locker;
    }

    public void setLocker(boolean locker) {
        this.locker = locker;
    }

}
