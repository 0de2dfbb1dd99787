/*
 * Makes sure the app's notification channel exists and returns its id, which is the package name.
 */
package com.zalvenex.timespeaker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.zalvenex.robustutilslib.utils.DeviceUtils;

public class NotificationHelper {

  public static String ensureChannel() {
    // Channels exist only from Oreo on, so older devices get no channel and an empty id. Creating
    // a channel whose id already exists keeps settings the user changed, so repeated calls don't
    // override them.
    if (DeviceUtils.isAtLeastOreo()) {
      Context appContext = TimeSpeakerApplication.getAppContext();
      String channelId = appContext.getPackageName();
      CharSequence channelName = "Time Channel";
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

      NotificationManager notificationManager =
          (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(channel);
      return channelId;
    }

    return "";
  }
}
