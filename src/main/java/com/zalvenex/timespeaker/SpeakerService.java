/*
 * A long-running service that turns system broadcasts into EventBus events and reacts to them.
 * Time ticks and clock, locale or time-zone changes lead to speaking the current mode while the
 * run state is on. Screen on or off leads to an immediate announcement or to the locker screen,
 * depending on stored settings. Other events stop the run state, drop the foreground notification,
 * refresh the current mode after a language change, or start and stop the shake sensor. Everything
 * registered in onCreate is released in onDestroy, and onStartCommand reads the "entry" extra.
 */
package com.zalvenex.timespeaker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.timespeaker.event.BlankState;
import com.zalvenex.timespeaker.event.BoolHolder;
import com.zalvenex.timespeaker.event.IdleState;
import com.zalvenex.timespeaker.event.IntentHolder;
import com.zalvenex.timespeaker.event.SwitchFlag;
import com.zalvenex.timespeaker.event.ValueFlag;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.xdandroid.hellodaemon.AbsWorkService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakerService extends AbsWorkService {

    private ShakeSensorManager shakeSensorManager;

    public static Intent newIntent(Context context, int mode) {
        Intent intent = new Intent(context, SpeakerService.class);
        intent.putExtra("entry", mode);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        registerTimeReceiver();
        registerScreenReceiver();
        // Created unconditionally so that onFlipDeviceSpeakChange and onDestroy can call start or
        // stop on it. It is started here only when the flip setting is on.
        shakeSensorManager = new ShakeSensorManager(this);

        boolean shouldStart = AppSettings.getSpeakSettings().getSettings().isFlipDevice();
        if (shouldStart) {
            shakeSensorManager.start();
        }
    }

    private void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        // ACTION_TIME_TICK is sent once a minute and reaches only receivers registered at runtime.
        // Every matching broadcast is relayed unchanged as an IntentHolder.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeReceiver, filter);
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // SCREEN_ON and SCREEN_OFF also reach only runtime-registered receivers. The highest
        // priority asks to be among the first to receive them.
        filter.setPriority(Integer.MAX_VALUE);

        registerReceiver(screenReceiver, filter);
    }

    private void unregisterReceivers() {
        // Must match the two registrations made in onCreate, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(timeReceiver);
        unregisterReceiver(screenReceiver);
    }

    BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.getDefault().post(new IntentHolder(intent));
        }
    };

    BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                EventBus.getDefault().post(SwitchFlag.TRUE);
                AppSettings.getRunState().setScreenOn(true);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                EventBus.getDefault().post(SwitchFlag.FALSE);
                AppSettings.getRunState().setScreenOn(false);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChangeOrSet(IntentHolder holder) {
        // Every relayed broadcast, whether a tick or a clock change, speaks the current mode only
        // while the run state says running.
        if (AppSettings.getRunState().isRunning()) {
            AppSettings.getSpeaker().speakCurrentMode();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPowerBtnClick(SwitchFlag flag) {
        // A screen turning on with the power-speak setting on speaks at once. A screen turning off
        // with the locker setting on starts LockerActivity. The two branches never both run for
        // one event.
        boolean screenOn = flag.getValue();

        boolean powerSpeak = AppSettings.getSpeakSettings().getSettings().isScreenOn();
        //speak time when power pressed
        if (powerSpeak && screenOn ) {
            AppSettings.getSpeaker().speakImmediately();
        }

        //launch locker screen
        boolean enableLocker = AppSettings.getSpeakSettings().getSettings().isLocker();
        if (!screenOn && enableLocker) {
            startActivity(LockerActivity.createIntent(this, 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChange(BoolHolder flag) {
        // The current mode is told about the configuration change every time, but speech follows
        // only when the event's flag is true.
        AppSettings.getModeSettings().getSettings().getCurrentMode().onConfigChanged();

        if (flag.getFlag()) {
            AppSettings.getSpeaker().speakImmediately();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModeFinish(IdleState state) {
        // stop timer
        AppSettings.getRunState().setRunning(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopAction(BlankState state) {
        // Passing true also removes the notification posted when entry 1 put the service in the
        // foreground. The current mode then clears its played state.
        stopForeground(true);
        AppSettings.getModeSettings().getSettings().getCurrentMode().clearPlayed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlipDeviceSpeakChange(ValueFlag flag) {
        // The sensor follows this runtime flag without a service restart.
        if (flag.getValue()) {
            shakeSensorManager.start();
        } else {
            shakeSensorManager.stop();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY lets the system restart the service with a null intent, which is why the
        // intent is null-checked. Entry 2 stops the run and logs a notification click, and entry 1
        // goes foreground with notification id 1. Entry 0, which the application uses at launch,
        // does nothing beyond the superclass call.
        if (intent != null) {
            int entry = intent.getIntExtra("entry", 0);
            if (entry != 0) {
                if (entry == 2) {
                    AppSettings.getRunState().setRunning(false);
                    AnalyticsLogger.logEvent("event_notification_click");
                } else if (entry == 1) {
                    startForeground(1, NotificationFactory.buildNotification(this));
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceivers();
        shakeSensorManager.stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null;
    }

    /**
     * These overrides report that the work is always running and never stops on request. The kill,
     * start and stop hooks do nothing.
     */
    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return false;
    }


    /**
     * True for API levels below 26. The application uses it to decide whether to start this
     * service at launch.
     */
    public static boolean isBelowOreo() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        return true;
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {

    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {

    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
    }
}
