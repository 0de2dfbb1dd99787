/*
 * Digital clock face that shows hour, minute and am/pm through a ClockDigitsView plus a date line,
 * all redrawn by updateTime from the current time and the stored hour-format setting. start draws
 * once and subscribes to EventBus; from then on, IntentHolder events carrying time, timezone or
 * locale actions and EnabledFlag events each trigger a redraw on the main thread, until stop
 * unsubscribes.
 */
package com.zalvenex.timespeaker.view.watch;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.event.EnabledFlag;
import com.zalvenex.timespeaker.event.IntentHolder;
import com.zalvenex.timespeaker.time.TimeFormatter;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.settings.ValueCycle;
import com.zalvenex.timespeaker.view.ClockDigitsView;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DigitalWatchView extends AbsWatch {
    private View speakingArea;
    private TextView timeView;
    private ClockDigitsView clockFace;
    private TimeFormatter formatter;

    public DigitalWatchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    public DigitalWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public DigitalWatchView(Context context) {
        super(context);
        
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.bk, this);

        speakingArea = findViewById(R.id.cn);
        
        clockFace = new ClockDigitsView();
        clockFace.bindViews(rootView.findViewById(R.id.cm));

        timeView = findViewById(R.id.cg);

        formatter = new TimeFormatter();
    }

    private void updateTime() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();

        // The setting is read on every redraw, so a changed 12/24-hour choice shows at the next
        // update.
        ValueCycle hourFormat = AppSettings.getDisplaySettings().getSettings();
        TimeFormatter.TimeFormat format = formatter.getFormat(hourFormat.is24Hour());

        clockFace.showTime(format.getHour(calendar), format.getMinute(calendar), format.getAmPm(calendar));
        timeView.setText(format.formatDate(date));
    }

    @Override
    public void start() {
        // The guard keeps a second start from registering twice, which EventBus rejects; drawing
        // first shows the time before any event arrives.
        if (transitionState(false)) {
            updateTime();
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        // Unregisters only after a successful start, matching the single registration.
        if (transitionState(true)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View getSpeakingArea() {
        return speakingArea;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChangeOrSet(IntentHolder holder) {
        String action = holder.getIntent().getAction();

        if (isTimeAction(action)) {
            updateTime();
        }
        else if (isLocaleAction(action)) {
            // The formatter is re-initialised before the redraw so the output uses formats built
            // after the locale change; any other action is ignored.
            formatter.initFormats();
            updateTime();
        }
    }

    private boolean isTimeAction(String action) {
        return Intent.ACTION_TIME_CHANGED.equals(action) ||
                Intent.ACTION_TIME_TICK.equals(action) ||
                Intent.ACTION_TIMEZONE_CHANGED.equals(action);
    }

    private boolean isLocaleAction(String action) {
        return Intent.ACTION_LOCALE_CHANGED.equals(action);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisplayHourFormatChange(EnabledFlag flag) {
        // The flag's value is not read; any such event simply redraws with the current setting.
        updateTime();
    }
}
