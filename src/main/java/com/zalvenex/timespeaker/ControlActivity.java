/*
 * Shows three speak toggles (screen on, flip, locker) and keeps them matched with the stored speak
 * settings. Clicking a row inverts its switch, saves the value through AppSettings, posts a TRUE
 * or FALSE flag on the default EventBus for other components, and logs the choice. The activity
 * registers on the bus in onCreate and unregisters in onDestroy. Through ToggleFlag it also
 * follows locker changes made elsewhere, such as the disable action on the lock screen. The
 * permission check runs on every resume.
 */
package com.zalvenex.timespeaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.utils.DeviceUtils;
import com.zalvenex.timespeaker.event.PreferenceFlag;
import com.zalvenex.timespeaker.event.ToggleFlag;
import com.zalvenex.timespeaker.event.ValueFlag;
import com.zalvenex.timespeaker.prefs.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ControlActivity extends BaseActivity {


    /**
     * The entry style travels as the "entry" extra. A non-Activity context, such as a service or
     * receiver, has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static Intent createIntent(Context context, int entryStyle) {
        Intent intent = new Intent(context, ControlActivity.class);
        intent.putExtra("entry", entryStyle);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Kept as a field, unlike the other two switches, because onLockerEvent must reach it after
     * onCreate returns.
     */
    private SwitchCompat lockerSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.a2);
        setupView(R.string.db, false);

        initSpeakSwitch();
        initFlipSwitch(ShakeSensorManager.isSupported(this));
        initLockerSwitch();


    }

    private void initSpeakSwitch() {
        boolean speakOnChecked = AppSettings.getSpeakSettings().getSettings().isScreenOn();
        final SwitchCompat speakOnSwitch = findViewById(R.id.bz);
        speakOnSwitch.setChecked(speakOnChecked);
        View speakOnLayout = findViewById(R.id.by);
        speakOnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks go to the whole row. The new value is the inverse of what the switch
                // shows, and it is saved before the switch is updated.
                boolean newState = !speakOnSwitch.isChecked();
                AppSettings.getSpeakSettings().setScreenOn(newState);
                speakOnSwitch.setChecked(newState);
                if (newState) {
                    EventBus.getDefault().post(PreferenceFlag.TRUE);
                } else {
                    EventBus.getDefault().post(PreferenceFlag.FALSE);
                }
                AnalyticsLogger.logCategorizedEvent("event_control_screen_on_speak_choose", null, Boolean.toString(newState));
            }
        });
    }

    private void initFlipSwitch(boolean supported) {
        boolean flipChecked = AppSettings.getSpeakSettings().getSettings().isFlipDevice();
        final SwitchCompat flipSwitch = findViewById(R.id.bn);
        flipSwitch.setChecked(flipChecked);
        View flipLayout = findViewById(R.id.bm);
        // When the shake sensor is unsupported, the row is hidden and no listener is attached. The
        // switch still shows the stored flip value, but it cannot be changed from this screen.
        if (!supported) {
            flipLayout.setVisibility(View.GONE);
        } else {
            flipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean newState = !flipSwitch.isChecked();
                    AppSettings.getSpeakSettings().setFlipDevice(newState);
                    flipSwitch.setChecked(newState);
                    if (newState) {
                        EventBus.getDefault().post(ValueFlag.TRUE);
                    } else {
                        EventBus.getDefault().post(ValueFlag.FALSE);
                    }
                    AnalyticsLogger.logCategorizedEvent("event_control_flip_speak_choose", null, Boolean.toString(newState));
                }
            });
        }
    }

    private void initLockerSwitch() {
        final boolean locker = AppSettings.getSpeakSettings().getSettings().isLocker();
        lockerSwitch = findViewById(R.id.br);
        lockerSwitch.setChecked(locker);
        View lockerLayout = findViewById(R.id.bq);
        lockerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !lockerSwitch.isChecked();
                AppSettings.getSpeakSettings().setLocker(checked);
                lockerSwitch.setChecked(checked);
                // This post also reaches this activity's own onLockerEvent, which sets the switch
                // to the value it already holds.
                if (checked) {
                    EventBus.getDefault().post(ToggleFlag.TRUE);
                } else {
                    EventBus.getDefault().post(ToggleFlag.FALSE);
                }
                AnalyticsLogger.logCategorizedEvent("event_control_locker_choose", null, Boolean.toString(checked));
            }
        });
    }

    /**
     * Uses main-thread delivery because it writes to a view. The event's value overrides the
     * switch without saving anything, since the sender is expected to have saved it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockerEvent(ToggleFlag flag) {
        boolean enabled = flag.getValue();
        lockerSwitch.setChecked(enabled);
    }

    /**
     * Returns true without checking on devices that don't need runtime permissions. Otherwise the
     * overlay check is reached only once write-settings passes, so the two are handled one at a
     * time.
     */
    private boolean hasRequiredPermissions() {
        boolean has = true;
        if (DeviceUtils.requiresRuntimePermission()) {

            if (!DeviceUtils.checkOrRequestWriteSettings(this)) {
                has = false;

            } else if (!DeviceUtils.checkOrRequestOverlay(this)) {
                has = false;
            }
        }
        return has;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a permission granted in another screen is
        // picked up when the user comes back.
        boolean has = hasRequiredPermissions();

        handlePermissionResult(has, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 1 is handled; any other code is ignored.
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    handlePermissionResult(true, true);
                } else {
                    handlePermissionResult(false, true);
                }
            }
        }
    }

    private void handlePermissionResult(boolean ok, boolean fromPermission) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        postDelayedStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering to, and holding, this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
