// Plain stand-in for the HelloDaemon keep-alive library (not served by any registry here):
// initialize() keeps its arguments; nothing restarts the service.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Context;

public class DaemonEnv {
    static Context context;
    static Class<? extends Service> serviceClass;
    static int wakeUpInterval;

    public static void initialize(Context context, Class<? extends Service> serviceClass, int wakeUpInterval) {
        DaemonEnv.context = context;
        DaemonEnv.serviceClass = serviceClass;
        DaemonEnv.wakeUpInterval = wakeUpInterval;
    }
}
