// Plain stand-in for the HelloDaemon keep-alive library's work service (not served by any registry
// here): an ordinary Service that declares the six callbacks its subclass implements.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class AbsWorkService extends Service {
    public abstract IBinder a(Intent intent, Void aVoid);

    public abstract Boolean a(Intent intent, int flags, int startId);

    public abstract Boolean d(Intent intent, int flags, int startId);

    public abstract void a(Intent intent);

    public abstract void b(Intent intent, int flags, int startId);

    public abstract void c(Intent intent, int flags, int startId);
}
