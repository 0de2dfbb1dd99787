/*
 * Drives the flashlight through the older android.hardware.Camera API by opening a camera, setting
 * its flash mode to torch and starting preview. The opened Camera is kept in a field and reused
 * across calls. turnOff sets the flash mode off and stops preview but keeps the camera, and only
 * release frees it and clears the field.
 */
package com.zalvenex.timespeaker.flash;

import android.content.Context;
import android.hardware.Camera;

public class LegacyFlashController extends FlashController {

    private Camera camera;

    @Override
    public boolean turnOn(Context context) {
        if(FlashSupport.hasFlash(context)){
            // The camera is opened only on the first turnOn, or on the first one after release;
            // later calls reuse it.
            if(camera==null) {
                camera = Camera.open();
            }
            // Camera.open returns null when the device has no back-facing camera, which this check
            // turns into a false result.
            if(camera!=null) {
                Camera.Parameters p = camera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(p);
                camera.startPreview();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean turnOff(Context context) {
        if(camera!=null) {
            Camera.Parameters p=camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
            camera.stopPreview();
            return true;
        }
        return false;
    }

    @Override
    public void release(Context context) {
        if(camera!=null){
            camera.stopPreview();
            camera.release();
            // Clearing the field lets a later turnOn open the camera again instead of using a
            // released one.
            camera=null;
        }
    }
}
