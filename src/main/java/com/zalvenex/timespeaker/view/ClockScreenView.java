/*
 * Holds up to three watch widgets and shows the one whose style id matches the value read from
 * AppSettings. setContent must run before anything else, since it binds the widgets, registers
 * with EventBus and sets up the hole view whose animation wraps style changes. A ChoiceType event
 * delivered on the main thread triggers a refresh. Taps on the speaking areas of the first two
 * watches go through a click gate before the speaker talks. onDestroy stops the watches and
 * unregisters.
 */
package com.zalvenex.timespeaker.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.throttle.MemoryIntervalGate;
import com.zalvenex.robustutilslib.utils.ScreenUtils;
import com.zalvenex.robustutilslib.view.HoleView;
import com.zalvenex.timespeaker.BaseScreen;
import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.event.ChoiceType;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.view.watch.Watch;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockScreenView extends BaseScreen {
    private Watch secondWatch;
    private Watch firstWatch;
    private Watch thirdWatch;
    private HoleView holeView;
    // watch style id -> watch
    private Map<Integer, Watch> watchesByStyle = new LinkedHashMap<>();
    /**
     * Built with 1000L; a tap does anything only when tryPass returns true.
     */
    private MemoryIntervalGate clickThrottle = new MemoryIntervalGate(1000L);

    /**
     * Decides whether style 3 maps to a watch and whether the third watch gets stopped. The third
     * watch is looked up in setContent either way.
     */
    private boolean thirdWatchEnabled;

    public ClockScreenView(Context context, boolean thirdWatchEnabled) {
        super(context);
        this.thirdWatchEnabled = thirdWatchEnabled;
    }

    @Override
    public void setContent(ViewGroup viewGroup) {
        super.setContent(viewGroup);

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        firstWatch = findView(R.id.ho);

        bindSpeakingClick(firstWatch);

        secondWatch = findView(R.id.hn);

        bindSpeakingClick(secondWatch);

        // Unlike the other two watches, the third watch gets no speaking-click binding.
        thirdWatch = findView(R.id.hm);

        watchesByStyle.put(2, secondWatch);
        watchesByStyle.put(1, firstWatch);

        if (thirdWatchEnabled) {
            watchesByStyle.put(3, thirdWatch);
        }

        holeView = findView(R.id.d9);
        holeView.setBgResId(R.drawable.a8);
        // The maximum radius is derived from the screen width: for 1080 px, 1080 × 475 / 360 / 2 =
        // 712.5, which is truncated to 712.
        holeView.setMaxRadius((int) (ScreenUtils.getScreenSize().x * 475.0F / 360.0F / 2.0F));
        holeView.setMinRadius(0);
        holeView.setTouchEnabled(false);
    }

    public void pauseHole() {
        holeView.showAnimated(null);
    }

    public void resumeHole() {
        holeView.hideImmediately(null);
    }

    /**
     * A watch whose speaking area is null gets no listener.
     */
    private void bindSpeakingClick(Watch watch) {
        View speakingArea = watch.getSpeakingArea();
        if (speakingArea != null) {
            speakingArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickThrottle.tryPass()) {
                        AppSettings.getSpeaker().speakImmediately();
                        AnalyticsLogger.logEvent("event_watch_click");
                    }
                }
            });
        }
    }

    private void showStyle(int watchStyle) {
        for (Map.Entry<Integer, Watch> entry : watchesByStyle.entrySet()) {
            Integer style = entry.getKey();
            Watch watch = entry.getValue();
            // style is an Integer and watchStyle is an int, so the comparison unboxes and compares
            // values. A style with no entry, such as 3 while the third watch is disabled, leaves
            // every watch hidden and stopped.
            if (style == watchStyle) {
                watch.getWatchView().setVisibility(View.VISIBLE);
                watch.start();
            } else {
                watch.getWatchView().setVisibility(View.INVISIBLE);
                watch.stop();
            }
        }
    }

    private void refreshStyle() {
        // The style is read before the animation starts, and the runnable applies that captured
        // value. Unlike restoreStyle, a stored 3 is passed through and not replaced by a random
        // style.
        final int style = AppSettings.getDisplaySettings().getSettings().getWatchStyle();
        holeView.hideThenShow(new Runnable() {
            @Override
            public void run() {
                showStyle(style);
            }
        }, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchStyleChange(ChoiceType choice) {
        refreshStyle();
    }

    public void stopWatches() {
        secondWatch.stop();
        firstWatch.stop();
        if (thirdWatchEnabled) {
            thirdWatch.stop();
        }
    }

    public void restoreStyle() {
        int style = AppSettings.getDisplaySettings().getSettings().getWatchStyle();
        // style 3: take the configured random style and store it
        if (style == 3) {
            style = AppSettings.getDisplaySettings().getSettings().getRandomStyle();
            // The chosen style is written back, so later reads, including the one in refreshStyle,
            // get the concrete style and not 3.
            AppSettings.getDisplaySettings().setWatchStyle(style);
        }
        showStyle(style);
    }

    @Override
    public void onDestroy() {
        // Each watch is stopped before its reference is cleared. The third watch is cleared even
        // when it was never stopped.
        super.onDestroy();
        secondWatch.stop();
        secondWatch = null;
        firstWatch.stop();
        firstWatch = null;
        if (thirdWatchEnabled) {
            thirdWatch.stop();
        }
        thirdWatch = null;
        holeView = null;
        EventBus.getDefault().unregister(this);
    }
}
