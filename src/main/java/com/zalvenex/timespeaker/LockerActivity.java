/*
 * Shows the lock-screen clock over the keyguard. It has touch zones for changing brightness by
 * dragging, speaking the time or cycling the watch style, and a flashlight that stays lit while
 * held, plus a menu with options and a locker-off action. onCreate sets the window flags,
 * registers on EventBus and builds a ClockScreenView into the container. It then runs
 * bindTouchViews, setupMenu and setupShimmer in that order, since the shimmer setup and
 * setSliderView use shimmerText found in bindTouchViews. SwitchFlag events start or stop the
 * shimmer and clock, and onDestroy tears everything down.
 */
package com.zalvenex.timespeaker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.throttle.MemoryIntervalGate;
import com.zalvenex.robustutilslib.utils.DeviceUtils;
import com.zalvenex.robustutilslib.utils.ScreenUtils;
import com.zalvenex.robustutilslib.view.shimmer.ShimmerAnimator;
import com.zalvenex.robustutilslib.view.shimmer.ShimmerTextView;
import com.zalvenex.timespeaker.dialog.WritePermissionDialog;
import com.zalvenex.timespeaker.event.ChoiceType;
import com.zalvenex.timespeaker.event.SwitchFlag;
import com.zalvenex.timespeaker.event.ToggleFlag;
import com.zalvenex.timespeaker.flash.FlashManager;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.view.ClockScreenView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockerActivity extends SwipeUnlockActivity {

    private ClockScreenView clockScreen;

    private View brightnessTouchArea;
    private View speakTouchArea;
    private ShimmerTextView shimmerText;

    private ShimmerAnimator shimmerAnimator;

    private View flashlightTouchArea;

    /**
     * Throttles speak taps with a 1000 ms interval; only taps that pass tryPass speak the time.
     */
    private MemoryIntervalGate speakClickGate = new MemoryIntervalGate(1000L);
    private ViewGroup container;

    private GestureDetector speakGestures;
    private GestureDetector brightnessGestures;
    /**
     * An interval of 60 * 1000 ms, or 60 s, between logged brightness analytics events, so
     * scrolling doesn't log on every move.
     */
    private MemoryIntervalGate brightnessEventGate = new MemoryIntervalGate(60 * 1000L);
    private WritePermissionDialog writePermissionDialog;
    private LockerGuidePopup moreMenu;
    private View optionsView;
    private View brightnessPermissionHint;
    private View brightnessPermissionView;
    private FlashManager flashlight;


    //启动
    public static Intent createIntent(Context context, int entryStyle) {
        Intent intent = new Intent(context, LockerActivity.class);
        intent.putExtra("entry", entryStyle);
        // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as a user action for the
        // activity it covers.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }



    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window show over the lock screen with the wallpaper behind it, dismiss a
        // non-secure keyguard, and use a translucent status bar.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        EventBus.getDefault().register(this);
        setContentView(R.layout.a6);

        container = (ViewGroup) findViewById(R.id.bl);
        clockScreen = new ClockScreenView(this, false);
        clockScreen.setContent(container);
        flashlight = new FlashManager();
        writePermissionDialog = new WritePermissionDialog(this);
       
        bindTouchViews();
        setupMenu();
        setupShimmer();
        setSliderView(shimmerText);
    }

    /**
     * Returns the vertical drag as a fraction of screen height, positive when the finger moves up.
     * For example, on a 2000 px screen, a drag from y=1500 to y=1100 gives 400 / 2000 = 0.2. The
     * value is measured from the gesture's down event, not from the last scroll step.
     */
    private float brightnessDelta(MotionEvent e1, MotionEvent e2) {
        final Point size = ScreenUtils.getScreenSize();
        float deltaY = e1.getRawY() - e2.getRawY();
        return  deltaY / size.y;
    }

    private void bindTouchViews() {

        shimmerText = (ShimmerTextView) findViewById(R.id.ei);
        brightnessTouchArea = findViewById(R.id.eh);
        speakTouchArea = findViewById(R.id.eg);

        flashlightTouchArea = findViewById(R.id.ej);
 
        brightnessGestures = new GestureDetector(LockerActivity.this, new GestureDetector.SimpleOnGestureListener() {


            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                float result = brightnessDelta(e1, e2);

                // Without write-settings access on runtime-permission devices, the scroll is
                // consumed and brightness is left unchanged. The dialog is shown only if it isn't
                // already up, so repeated scroll events don't stack dialogs.
                if(DeviceUtils.requiresRuntimePermission()) {
                    if(!Settings.System.canWrite(getApplicationContext())) {
                        if(!writePermissionDialog.isShowing()) {
                            writePermissionDialog.show();
                        }
                        return true;
                    }
                }

                ScreenUtils.adjustBrightness(getApplicationContext(), getWindow(), result);
                if(brightnessEventGate.tryPass()) {
                    AnalyticsLogger.logEvent("event_locker_brightness");
                }
                return true;
            }

        });

        // Returning true consumes every event, so the detector also gets the down event that later
        // scroll callbacks measure from.
        brightnessTouchArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                brightnessGestures.onTouchEvent(event);
                return true;
            }
        });

        speakGestures = new GestureDetector(LockerActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // A long press posts the ChoiceType for nextWatchStyle(false). DisplayActivity
                // refreshes its label on this event.
                int nextClock = AppSettings.getDisplaySettings().nextWatchStyle(false);
                ChoiceType choice = ChoiceType.fromId(nextClock);
                EventBus.getDefault().post(choice);
                AnalyticsLogger.logEvent("event_locker_watch_style");
                super.onLongPress(e);
            }


            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap that the gate blocks is still consumed but does nothing.
                if(speakClickGate.tryPass()) {
                    AppSettings.getSpeaker().speakImmediately();
                    AnalyticsLogger.logEvent("event_locker_speaker_click");
                }
                return true;
            }


        });

        speakTouchArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                speakGestures.onTouchEvent(event);
                return true;
            }
        });

        flashlightTouchArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The light is lit only while the finger is down. Handling ACTION_CANCEL turns it
                // off when the gesture is taken away, so it isn't left on.
                int action = event.getAction();
                if(action == MotionEvent.ACTION_DOWN) {
                    flashlight.turnOn();
                    AnalyticsLogger.logEvent("event_locker_flashlight");
                } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    flashlight.turnOff();
                }
                return true;
            }
        });
    }

    private void setupMenu() {
        final View more = findViewById(R.id.el);
        final ViewStub stub = (ViewStub) findViewById(R.id.dy);
        // The menu content is inflated once with no parent, because the popup hosts it.
        final View moreContent = LayoutInflater.from(this).inflate(R.layout.ao, null);
        moreMenu = new LockerGuidePopup(moreContent);
        moreMenu.setToggleListener(new LockerGuidePopup.Callback() {
            @Override
            public void onGuideOpen(View guide) {
                // A ViewStub can only be inflated once, so the options view and its hint views are
                // created on the first open and reused afterwards.
                if(optionsView == null) {
                    optionsView = stub.inflate();
                    brightnessPermissionHint = optionsView.findViewById(R.id.f0);
                    brightnessPermissionView = optionsView.findViewById(R.id.fi);
                }
                // Refreshed on every open, because write-settings access may have changed since
                // the last one.
                updateBrightnessHint();
                optionsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onGuideClose(View guide) {
                // Relies on onGuideOpen having run first, since that is where optionsView is set.
                optionsView.setVisibility(View.GONE);
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreMenu.isShowing()) {
                    moreMenu.dismiss();
                } else {
                    moreMenu.showAsDropDown(more);
                    AnalyticsLogger.logEvent("event_locker_more_click");
                }

            }
        });


        moreMenu.setDisableClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the locker as off and posts ToggleFlag.FALSE so a listening
                // ControlActivity switch follows, then closes the lock screen.
                AppSettings.getSpeakSettings().setLocker(false);
                EventBus.getDefault().post(ToggleFlag.FALSE);
                finish();
            }
        });

      
    }

    private void updateBrightnessHint() {
        // Does nothing until the options stub has been inflated, and on devices without runtime
        // permissions. showLockerScreen can call it before the menu was ever opened.
        if(brightnessPermissionView != null && DeviceUtils.requiresRuntimePermission()) {
            boolean canWrite = Settings.System.canWrite(getApplicationContext());
            if(!canWrite) {
                brightnessPermissionView.setVisibility(View.VISIBLE);
                brightnessPermissionHint.setVisibility(View.VISIBLE);
                // The listener is set again on each call and replaces the previous one.
                brightnessPermissionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceUtils.checkOrRequestWriteSettings(LockerActivity.this);
                        AnalyticsLogger.logEvent("event_locker_brightness_enable");
                    }
                });
            } else {
                brightnessPermissionView.setVisibility(View.GONE);
                brightnessPermissionHint.setVisibility(View.GONE);
            }
        }
    }


    private void setupShimmer() {
        shimmerAnimator = new ShimmerAnimator();
        // Each shimmer pass lasts 3000 ms after a 2000 ms start delay, with a repeat count of 2.
        shimmerAnimator.setRepeatCount(2).setDuration(3000L).setStartDelay(2000L).setRepeatMode(0);
        shimmerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hides the slider text when the shimmer finishes; showLockerScreen sets alpha
                // back to 1 when it restarts the shimmer.
                shimmerText.setAlpha(0);
            }
        });
        shimmerText.setPrimaryColor(0x01000000);
        int reflectionColor = getResources().getColor(R.color.cw);
        shimmerText.setReflectionColor(reflectionColor);
        // If the run state is already running at creation, the locker view starts at once instead
        // of waiting for a SwitchFlag event.
        boolean running = AppSettings.getRunState().isRunning();
        if (running) {
            showLockerScreen();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenOnOrOff(SwitchFlag flag) {
        // True shows the locker view, false hides it.
        boolean screenOn = flag.getValue();

        if (screenOn) {
            showLockerScreen();
        } else {
            hideLockerScreen();
        }
    }


    private void showLockerScreen() {
        // The guard keeps an already running shimmer from being restarted. The alpha reset undoes
        // the hiding done in onAnimationEnd.
        if (shimmerAnimator != null && !shimmerAnimator.isStarted()) {
            shimmerAnimator.start(shimmerText);
            shimmerText.setAlpha(1);
        }
        clockScreen.restoreStyle();
        clockScreen.pauseHole();

        updateBrightnessHint();
    }

    private void hideLockerScreen() {
        if (shimmerAnimator != null) {
            shimmerAnimator.stop();
        }
        // Guarded because hideLockerScreen is also reached from onDestroy.
        if (clockScreen != null) {
            clockScreen.resumeHole();
            clockScreen.stopWatches();
        }

    }

    /**
     * Restores auto brightness, stops the shimmer and clock, and destroys the clock screen before
     * the references are dropped. It then releases the flashlight and unregisters from the bus
     * last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenUtils.restoreAutoBrightness(getApplicationContext());
        hideLockerScreen();
        shimmerAnimator = null;
        clockScreen.onDestroy();
        clockScreen = null;
        flashlight.release();
        flashlight = null;
        EventBus.getDefault().unregister(this);

    }
}
