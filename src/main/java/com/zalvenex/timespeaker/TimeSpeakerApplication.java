/*
 * Sets up process-wide services when the app starts: crash reporting, context holders for the
 * libraries, ads, logging, the shared speaker, the background speaker service on older Android
 * versions, and debug ad settings. All of this runs only in the main process, and any other
 * process only gets appContext.
 */
package com.zalvenex.timespeaker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.ads.AdSettings;
import com.zalvenex.ads.AdConfig;
import com.zalvenex.ads.AdManager;
import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.analytics.AppContextHolder;
import com.zalvenex.log.LogContextHolder;
import com.zalvenex.log.Logger;
import com.zalvenex.robustutilslib.ApplicationContextHolder;
import com.zalvenex.robustutilslib.util.ProcessUtils;
import com.zalvenex.timespeaker.config.DebugFlags;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.xdandroid.hellodaemon.DaemonEnv;

import io.fabric.sdk.android.Fabric;

public class TimeSpeakerApplication extends MultiDexApplication {
    private static Context appContext;
    private static Handler mainHandler = new Handler(Looper.myLooper());

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();
        if (ProcessUtils.isMainProcess(appContext)) {
            initCrashReporting();
            ApplicationContextHolder.setContext(appContext);
            LogContextHolder.setContext(appContext);
            AppContextHolder.setContext(appContext);
            AdManager.init(appContext, DebugFlags.DEBUG);
            Logger.init("TimeSpeaker", 3);
            Logger.setEnabled(DebugFlags.DEBUG);

            // createSpeaker is called before initSpeaker, and that order should be kept.
            AppSettings.createSpeaker();
            AppSettings.initSpeaker(this);

            startDaemonService();

            initAdSettings();
        }
    }

    public void initCrashReporting() {
        Fabric.with(this, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build())
                .build());
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void startDaemonService() {
        // Below API 26, DaemonEnv keeps the service alive with a 60 000 ms wake-up interval, and
        // the service is started with entry 0, which onStartCommand treats as no extra work. On
        // newer versions the service is started from WatchActivity when a mode starts.
        if (SpeakerService.isBelowOreo()) {
            int wakeUpInterval = 60 * 1000;
            DaemonEnv.initialize(this, SpeakerService.class, wakeUpInterval);
            startService(SpeakerService.newIntent(this, 0));
        }
    }


    private void initAdSettings() {
        if (DebugFlags.DEBUG) {
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        }

        // Logs AdConfig.hasFacebookOrLite() as the string "true" or "false".
        AnalyticsLogger.logCategorizedEvent("event_has_facebook_or_lite", null, String.valueOf(AdConfig.hasFacebookOrLite()));
    }

}
