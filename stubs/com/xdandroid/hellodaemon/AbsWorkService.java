// Plain stand-in for the HelloDaemon keep-alive library's work service (not served by any registry
// here): an ordinary Service that declares the six callbacks its subclass implements.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Nothing here calls these six; the real base class calls them from its Service lifecycle.
 */
public abstract class AbsWorkService extends Service {
    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract void onServiceKilled(Intent rootIntent);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);
}
