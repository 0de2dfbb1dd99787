/*
 * Builds the persistent notification. A tap opens WatchActivity, and a stop action is aimed at
 * SpeakerService. The channel is ensured before the builder is created, so on Oreo and later the
 * builder gets an existing channel id.
 */
package com.zalvenex.timespeaker;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;

public class NotificationFactory {

  public static Notification buildNotification(Context context) {
    // Request code 1 with FLAG_UPDATE_CURRENT means a rebuild replaces the extras of the matching
    // PendingIntent rather than adding a new one.
    PendingIntent contentIntent = PendingIntent
        .getActivity(context, 1, WatchActivity.newIntent(context, 2),
            PendingIntent.FLAG_UPDATE_CURRENT);

    String channelId = NotificationHelper.ensureChannel();
    Resources resources = context.getResources();
    String title = resources.getString(R.string.c8);

    String text = resources.getString(R.string.c7);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
    // It is ongoing and not auto-cancelled, so it survives taps and swipes. setOnlyAlertOnce keeps
    // reposts of it silent, and setShowWhen hides the timestamp.
    builder
        .setSmallIcon(R.drawable.e4)
        .setAutoCancel(false)
        .setContentTitle(title)
        .setContentText(text)
        .setTicker(title)
        .setShowWhen(false)
        .setOngoing(true)
        .setOnlyAlertOnce(true)
        .addAction(createStopAction(context))
        .setContentIntent(contentIntent);

    return builder.build();
  }

  private static Intent createServiceIntent(Context context) {
    return SpeakerService.newIntent(context, 2);
  }

  private static NotificationCompat.Action createStopAction(Context context) {
    // Request code 3 identifies the stop PendingIntent; FLAG_UPDATE_CURRENT refreshes its extras
    // each time the notification is rebuilt.
    PendingIntent stopIntent =
        PendingIntent.getService(context, 3, createServiceIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);

    Resources resources = context.getResources();
    String title = resources.getString(R.string.cm);

    return new NotificationCompat.Action(R.drawable.e_, title, stopIntent);
  }
}
