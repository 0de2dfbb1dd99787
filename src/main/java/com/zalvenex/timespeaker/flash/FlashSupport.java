/*
 * Reports whether the device declares the camera flash system feature through the package manager.
 */
package com.zalvenex.timespeaker.flash;

import android.content.Context;
import android.content.pm.PackageManager;

public class FlashSupport {
    public static boolean hasFlash(Context context){
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
