/*
 * Resolves the app's private files directory and an audio folder under it; nothing is created on
 * disk.
 */
package com.zalvenex.timespeaker.config;

import com.zalvenex.timespeaker.TimeSpeakerApplication;

import java.io.File;

public class FileHelper {

  public static File getAppFilesDir() {
    return TimeSpeakerApplication.getAppContext().getFilesDir();
  }

  public static File getAudioDir() {
    return new File(getAppFilesDir(), "audio");
  }
}
