/*
 * Mechanical clock face that turns hour, minute and second hands, spins seven gears, swings a
 * pendulum and labels the day of month and the weekday. start registers a time-change receiver
 * that refreshes the date labels, posts a runnable that sets the hands each second, and starts an
 * endless animator whose gated frames rotate the gears and pendulum; stop undoes all three. After
 * each size change the whole layout is scaled so the dial fits its frame.
 */
package com.zalvenex.timespeaker.view.watch;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.zalvenex.robustutilslib.throttle.IntervalGate;
import com.zalvenex.timespeaker.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MechanicalWatchView extends AbsWatch {

    /**
     * Consulted on each animator frame; only frames it passes move the gears and the pendulum.
     */
    private IntervalGate frameTimer = new IntervalGate(41);

    private Time time;
    private float seconds;
    private float minutes;
    private float hours;

    private View speakingArea;
    private View dialFrame;
    private View baseFrame;
    private View rootView;

    private View secondHand;
    private View minuteHand;
    private View hourHand;
    
    private View gear1;
    private View gear2;
    private View gear3;
    private View gear4;
    private View gear5;
    private View gear6;
    private View gear7;
    private View pendulum;
    
    private TextView dayOfMonthView;
    private TextView weekdayView;
    
    private ValueAnimator animator;
    private float lastAngle;// last returned swing angle
    /**
     * True while the pendulum sweep is mirrored; computeSweepAngle flips it each time the eased
     * sweep wraps.
     */
    private boolean reversing;

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            updateHands();

            // Reposts itself one second later, so the hands update each second until stop removes
            // the callback.
            postDelayed(this, DateUtils.SECOND_IN_MILLIS);
        }
    };
    
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator easeInterpolator = new AccelerateDecelerateInterpolator();

    public MechanicalWatchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    public MechanicalWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public MechanicalWatchView(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.bl, this);

        dialFrame = findViewById(R.id.bl);
        baseFrame = findViewById(R.id.hj);

        speakingArea = findViewById(R.id.he);

        secondHand = findViewById(R.id.hb);
        minuteHand = findViewById(R.id.hc);
        hourHand = findViewById(R.id.hd);
        
        gear1 = findViewById(R.id.hf);
        gear2 = findViewById(R.id.hg);
        gear3 = findViewById(R.id.h8);
        gear4 = findViewById(R.id.h7);
        gear5 = findViewById(R.id.h6);
        gear6 = findViewById(R.id.hi);
        gear7 = findViewById(R.id.h9);
        pendulum = findViewById(R.id.hh);
        
        dayOfMonthView = findViewById(R.id.hk);
        weekdayView = findViewById(R.id.hl);

        time = new Time();
        time.setToNow();

        updateDate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The layer type is set only while attached; onDetachedFromWindow resets it to none.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        scaleDialToFit();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    private void scaleDialToFit() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the scaling runs on only one layout pass per size change.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Ratio of the two frame widths; for example, a 540 px dial over a 1080 px base
                // gives 0.5.
                float scale = (dialFrame.getWidth() * 1f) / baseFrame.getWidth();

                rootView.setScaleX(scale);
                rootView.setScaleY(scale);
            }
        });
    }
    
    private void startAnimation(){
        // Any earlier animator is cancelled first so only one drives the gears.
        if(animator!=null){
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, 360);
        // One 0 to 360 sweep takes 1000000 ms, about 16.7 minutes, and restarts forever at a
        // linear pace, so value grows by 0.36 degrees per second.
        animator.setDuration(1000000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                if(frameTimer.tryPass()) {
                    Float value = (Float) va.getAnimatedValue();
                    // Each gear turns a fixed multiple of value; over one cycle gear1 makes 24
                    // turns, gear2 -62, gear3 31, gear4 -9, gear5 -6, gear6 6 and gear7 -4, with
                    // negative meaning counter-clockwise.
                    gear1.setRotation(24*value);
                    gear2.setRotation(-62*value);
                    gear3.setRotation(62/2*value);
                    gear4.setRotation(-18/2*value);
                    gear5.setRotation(-24/4*value);
                    gear6.setRotation(24/4*value);
                    gear7.setRotation(-4*value);

                    pendulum.setRotation(computeSweepAngle(value));
                }
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(linearInterpolator);
        animator.start();
    }
    
    private void updateDate(){
        Date date = new Date();
        // Both labels use the default locale: "d" gives the day without padding and "EEEE" the
        // full weekday name.
        String dayOfMonth = new SimpleDateFormat("d", Locale.getDefault()).format(date);
        dayOfMonthView.setText(dayOfMonth);

        String weekStr = new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
        weekdayView.setText(weekStr);
    }
    
    private float computeSweepAngle(float angle){
        // eased sweep that repeats 500 times per animator cycle
        float fix = (angle*500)%360;
        float swingAngle = easeInterpolator.getInterpolation(fix/360)*360;
        // every other sweep is mirrored so the pendulum swings back and forth
        if(!reversing) {
            // Example: raw 350 then raw 5 marks a wrap, so 5 becomes 355 and reversing turns on;
            // later raws give falling mirrored angles until raw 355 yields 5, and a following raw
            // 3 would mirror to 357, which is not smaller, so 3 is kept and forward sweeping
            // resumes.
            if (swingAngle >= lastAngle) {
                lastAngle = swingAngle;
            } else {
                swingAngle = 360 - swingAngle;
                lastAngle = swingAngle;
                reversing = true;
            }
        }else{
            swingAngle = 360 - swingAngle;
            if (swingAngle < lastAngle) {
                lastAngle = swingAngle;
            } else {
                swingAngle = 360 - swingAngle;
                lastAngle = swingAngle;
                reversing = false;
            }
        }
        return swingAngle;
    }

    private IntentFilter getDateChangeFilter() {
        IntentFilter filter = new IntentFilter();
        // Time set, minute tick and timezone change are the broadcasts that can alter the shown
        // date.
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

        return filter;
    }

    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDate();
        }
    };

    @Override
    public void start() {
        if (transitionState(false)) {
            // The guard pairs each register with one unregister in stop; unregistering a receiver
            // that was never registered throws.
            getContext().registerReceiver(timeChangeReceiver, getDateChangeFilter());

            // Posted to the view's queue, so the hands are set on a later main-loop pass and then
            // every second.
            post(tickRunnable);

            startAnimation();
        }
    }

    @Override
    public void stop() {
        if (transitionState(true)) {
            removeCallbacks(tickRunnable);
            
            // animator is non-null here because stop only passes after a start that called
            // startAnimation.
            animator.cancel();

            getContext().unregisterReceiver(timeChangeReceiver);
        }
    }

    @Override
    public View getSpeakingArea() {
        return speakingArea;
    }

    private void updateHands() {
        time.setToNow();
        int hour = time.hour;
        
        // time.second is a whole number, so the second hand moves in one-second steps.
        seconds = time.second;
        minutes = time.minute + seconds / 60;
        // Hours are fractional; for example, 15:15:30 gives minutes 15.5 and hours 15.258, so the
        // hour angle of 457.75 lands where 97.75 does on the dial, matching 3:15, while the minute
        // angle is 93 and the second angle 180.
        hours = hour + minutes / 60;
        
        float secondAngle = 360 * (seconds / 60);
        float minuteAngle = 360 * (minutes / 60);
        float hourAngle = 360 * (hours / 12);

        secondHand.setRotation(secondAngle);
        minuteHand.setRotation(minuteAngle);
        hourHand.setRotation(hourAngle);
    }
}
