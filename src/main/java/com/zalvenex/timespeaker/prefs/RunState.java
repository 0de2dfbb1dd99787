/*
 * Tracks whether speaking is running, whether it is paused and whether the screen is on, with
 * these flags held only in memory. The start minute is the one persisted value: setRunning(true)
 * stores it before posting DefaultState on the EventBus, so subscribers that react to that event
 * read the new start time, while setRunning(false) posts BlankState.
 */
package com.zalvenex.timespeaker.prefs;

import com.zalvenex.log.time.TimeUtils;
import com.zalvenex.robustutilslib.prefs.SharedPrefs;
import com.zalvenex.timespeaker.event.BlankState;
import com.zalvenex.timespeaker.event.DefaultState;

import org.greenrobot.eventbus.EventBus;

public class RunState {
    private boolean running;
    private boolean paused;
    private boolean screenOn;

    public RunState() { }

    public void saveStartTime() {
        long now = TimeUtils.currentMinutes();
        SharedPrefs.getPrefs().edit().putLong("start_btn_click_minute", now).apply();
    }

    /**
     * Returns 0 when no start was ever saved.
     */
    public long getStartTime() {
        return SharedPrefs.getPrefs().getLong("start_btn_click_minute", 0);
    }

    public void setRunning(boolean running) {
        this.running = running;
        if(running) {
            AppSettings.getRunState().saveStartTime();
        }
        if(running) {
            EventBus.getDefault().post(DefaultState.INSTANCE);
        }
        else {
            EventBus.getDefault().post(BlankState.INSTANCE);
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }
}
