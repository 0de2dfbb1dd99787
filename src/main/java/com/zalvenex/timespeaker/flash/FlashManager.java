/*
 * Picks a flash backend once at construction: camera2 when DeviceUtils reports support, and the
 * legacy Camera API otherwise. It forwards turnOn, turnOff and release to that backend with the
 * application context. Each forwarded call is wrapped so that any Throwable is logged as text and
 * swallowed, and the backend's boolean result is discarded.
 */
package com.zalvenex.timespeaker.flash;

import android.content.Context;

import com.zalvenex.log.Logger;
import com.zalvenex.robustutilslib.utils.DeviceUtils;
import com.zalvenex.timespeaker.TimeSpeakerApplication;

public class FlashManager {

    /**
     * Fixed for the manager's lifetime; the backends keep state between calls (an open Camera or a
     * camera id), so turnOn, turnOff and release should go through the same manager.
     */
    private FlashController controller;

    public FlashManager(){
        if(DeviceUtils.isCamera2Supported()){//if it is camera 2
            controller=new Camera2FlashController();
        }else {
            controller=new LegacyFlashController();
        }
    }

    public void turnOn(){
        Context context= TimeSpeakerApplication.getAppContext();
        try {
            controller.turnOn(context);
        } catch (Throwable throwable) {
            Logger.log(throwable.toString());
        }

    }

    public void turnOff(){
        Context context= TimeSpeakerApplication.getAppContext();
        try {
            controller.turnOff(context);
        } catch (Throwable throwable) {
            Logger.log(throwable.toString());
        }

    }

    public void release(){
        Context context= TimeSpeakerApplication.getAppContext();
        try {
            controller.release(context);
        } catch (Throwable throwable) {
            Logger.log(throwable.toString());
        }
    }

}
