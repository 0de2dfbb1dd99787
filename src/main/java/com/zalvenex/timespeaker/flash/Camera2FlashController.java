/*
 * Switches the flashlight on and off through the camera2 torch API. turnOn checks flash support,
 * takes the first id from the camera list, remembers it and enables torch mode on that camera.
 * turnOff and release disable torch mode on the remembered id, so they do nothing until turnOn has
 * stored one. Any Throwable from the camera service is printed, and the calls that return a result
 * then return false instead of letting the error propagate.
 */
package com.zalvenex.timespeaker.flash;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public class Camera2FlashController extends FlashController {

    private CameraManager.TorchCallback torchCallback=new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeUnavailable(String cameraId) {
            super.onTorchModeUnavailable(cameraId);
        }

        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled) {
            super.onTorchModeChanged(cameraId, enabled);
        }
    };

    /**
     * Set by turnOn just before it enables the torch; while it is null, turnOff returns false and
     * release does nothing.
     */
    private String torchCameraId;

    @Override
    public boolean turnOn(Context context) {
        if(FlashSupport.hasFlash(context)){
            CameraManager cameraManager=(CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
            try {
                String []ids=cameraManager.getCameraIdList();
                // An empty id list means there is no camera, so the method falls through to return
                // false.
                if(ids.length>0){
                    // The first listed id is taken; for example, with ids ["0","1"] the torch is
                    // set on "0".
                    String id=ids[0];
                    // The id is stored before setTorchMode, so later turnOff and release calls
                    // address the same camera even if this call then throws.
                    this.torchCameraId=id;
                    cameraManager.setTorchMode(id,true);
                    return  true;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean turnOff(Context context) {
        if(torchCameraId!=null){
            CameraManager cameraManager=(CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
            try {
                cameraManager.setTorchMode(this. torchCameraId,false);
                // Reached only if setTorchMode did not throw; a failure is printed and ends in the
                // false below.
                return true;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void release(Context context) {
        if(torchCameraId!=null){
            CameraManager cameraManager=(CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
            try {
                // Same switch-off as turnOff, but any failure is only printed because release
                // reports no result.
                cameraManager.setTorchMode(this. torchCameraId,false);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
