/*
 * The main clock screen: it shows the clock view, starts and stops speaking modes, cycles watch
 * styles, opens settings and preloads interstitial ads. Starting takes two events. The start
 * button opens a mode dialog, a SpeakRequest then marks the run state as running, and a
 * DefaultState starts the speaker service in the foreground and speaks the current mode. The start
 * button's activated state mirrors the run state and is refreshed after each change and on
 * BlankState.
 */
package com.zalvenex.timespeaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalvenex.ads.AdConfig;
import com.zalvenex.ads.loader.mediation.admob.AdmobLoader;
import com.zalvenex.ads.loader.facebook.FbInterstitialLoader;
import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.throttle.CountGate;
import com.zalvenex.timespeaker.dialog.ModeChooseDialog;
import com.zalvenex.timespeaker.event.BlankState;
import com.zalvenex.timespeaker.event.ChoiceType;
import com.zalvenex.timespeaker.event.DefaultState;
import com.zalvenex.timespeaker.event.SpeakRequest;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.view.ClockScreenView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchActivity extends BaseActivity {

    private ClockScreenView clockView;
    private ViewGroup container;
    private Intent serviceIntent;
    private ImageView startButton;
    private ImageView switchButton;
    private View settingsButton;

    /**
     * Back exits only when this gate's tryPass returns true, and each refused press shows a toast
     * instead. The gate is built with 2 and 3000L.
     */
    private CountGate exitCounter = new CountGate(2, 3000L);

    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, WatchActivity.class);
        intent.putExtra("entry", id);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        EventBus.getDefault().register(this);
        setContentView(R.layout.aa);

        container = findViewById(R.id.bl);
        // The clock view fills the container from the layout and starts with pauseHole. onPause,
        // onResume and onDestroy drive the rest of its life cycle.
        clockView = new ClockScreenView(this, true);
        clockView.setContent(container);
        clockView.pauseHole();

        // Entry 1 makes SpeakerService call startForeground when onStartCommand receives this
        // intent.
        serviceIntent = SpeakerService.newIntent(getApplicationContext(), 1);

        startButton = findViewById(R.id.e1);
        settingsButton = findViewById(R.id.e0);
        switchButton = findViewById(R.id.dz);
        setupButtons();

        AnalyticsLogger.logEvent("event_main_activity_on_create");

        loadAds();
    }

    private void loadAds() {
        if (AdConfig.hasFacebookOrLite()) {
            // Both loaders are asked to reload, the Facebook one only when
            // AdConfig.hasFacebookOrLite() is true.
            new FbInterstitialLoader(true).reload(3);
        }
        new AdmobLoader(true).reload(3);
    }

    private void setupButtons() {
        // The activated state is synced before the first click so that the listener takes the
        // right branch.
        refreshStartButton();
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not activated means not running, so the mode dialog opens. Activated means
                // running, so the run state is cleared and the button refreshed at once without
                // waiting for an event.
                if (!startButton.isActivated()) {
                    new ModeChooseDialog(WatchActivity.this).show();
                    AnalyticsLogger.logEvent("event_start_btn_click");
                } else {
                    AppSettings.getRunState().setRunning(false);
                    refreshStartButton();
                    AnalyticsLogger.logEvent("event_stop_btn_click");
                }
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = SettingActivity.newIntent(WatchActivity.this, 0);
                startActivity(intent);
                AnalyticsLogger.logEvent("event_setting_btn_click");
            }
        });

        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display settings move to the next watch style and return its id. The id is
                // turned into a ChoiceType and posted on the bus.
                int nextStyleId = AppSettings.getDisplaySettings().nextWatchStyle(true);
                ChoiceType choice = ChoiceType.fromId(nextStyleId);
                EventBus.getDefault().post(choice);

                AnalyticsLogger.logEvent("event_switch_btn_click");
            }
        });
    }

    void refreshStartButton() {
        boolean activated = AppSettings.getRunState().isRunning();
        startButton.setActivated(activated);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartAction(DefaultState state) {
        // Each DefaultState event calls startService again, which delivers another onStartCommand
        // with entry 1 to the service.
        startService(serviceIntent);
        AppSettings.getSpeaker().speakCurrentMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopAction(BlankState state) {
        refreshStartButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModeChooseChange(SpeakRequest selection) {
        // Choosing a mode only marks the run state and logs the mode id. Starting the service is
        // left to the DefaultState handler.
        AppSettings.getRunState().setRunning(true);
        refreshStartButton();
        AnalyticsLogger.logCategorizedEvent("event_mode_choose", null, String.valueOf(selection.getModeId()));
    }


    @Override
    public void onBackPressed() {
        if (exitCounter.tryPass()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), R.string.d0, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The watches stop while the activity is paused, and onResume restores their style.
        clockView.stopWatches();
    }

    @Override
    protected void onResume() {
        super.onResume();
        clockView.restoreStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clockView.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
