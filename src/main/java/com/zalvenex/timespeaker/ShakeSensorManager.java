/*
 * Connects the device accelerometer to a ShakeGesture with a two-second timeout, and has the app
 * speaker speak immediately when a gesture completes. start and stop register and unregister the
 * listener, and both do nothing without an accelerometer. isSupported runs the same check without
 * an instance.
 */
package com.zalvenex.timespeaker;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zalvenex.timespeaker.prefs.AppSettings;

public class ShakeSensorManager {

  private SensorManager sensorManager;
  private Sensor accelerometer;
  /**
   * One tracker per manager, so partial progress in a gesture carries across stop and start.
   */
  private ShakeGesture gesture = new ShakeGesture(2000L);

  public ShakeSensorManager(Context context) {
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    if (sensorManager != null) {
      accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }
  }

  public void start() {
    if (!isAvailable()) {
      return;
    }

    sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
  }

  public void stop() {
    if (!isAvailable()) {
      return;
    }

    sensorManager.unregisterListener(sensorListener);
  }

  public boolean isAvailable() {
    return sensorManager != null && accelerometer != null;
  }

  /**
   * Field initializers run before the constructor body, so this listener already exists when start
   * registers it.
   */
  private SensorEventListener sensorListener = new SensorEventListener() {
    @Override public void onSensorChanged(SensorEvent event) {
      if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) {
        return;
      }

      // Only the z-axis reading, index 2 of the event values, is fed to the gesture; the other
      // axes are ignored.
      float z = event.values[2];
      if (gesture.feed(z)) {
        AppSettings.getSpeaker().speakImmediately();
      }
    }

    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
  };

  public static boolean isSupported(Context context) {
    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    Sensor accelerometer = null;
    if (sensorManager != null) {
      accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    return sensorManager != null && accelerometer != null;
  }
}
