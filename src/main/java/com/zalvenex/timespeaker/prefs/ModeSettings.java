package com.zalvenex.timespeaker.prefs;

import com.zalvenex.robustutilslib.prefs.SharedPrefs;
import com.zalvenex.timespeaker.settings.TimerPreset;
import com.zalvenex.timespeaker.timer.IntervalMode;
import com.zalvenex.timespeaker.timer.SpeakMode;

public class ModeSettings {
    private TimerPreset settings; //two settings: timer mode, clock mode

    /**
     * Always loads from preferences; both keys default to the index of TIMER_1.
     */
    public ModeSettings() {
        if (settings == null) {
            loadSettings();
        }
    }

    private void loadSettings() {
        SpeakMode mode = loadMode();
        SpeakMode clockMode = loadClockMode();
        this.settings = new TimerPreset(mode, clockMode);
    }

    public TimerPreset getSettings() {
        return settings;
    }

    /**
     * Interval modes also become the remembered clock mode, while other modes leave it unchanged.
     * The current mode is always replaced and its index persisted.
     */
    public void setModeIndex(int index) {
        SpeakMode mode = TimerPreset.findByValue(index);
        if(mode instanceof IntervalMode) {
            //save as clock mode
            saveClockMode(mode);
        }
        settings.setCurrentMode(mode);
        SharedPrefs.getPrefs().edit().putInt("setting_mode_index", index).apply();
    }

    private SpeakMode loadMode() {
        int index = SharedPrefs.getPrefs().getInt("setting_mode_index", TimerPreset.TIMER_1.getIndex());
        return TimerPreset.findByValue(index);
    }

    /**
     * Updates memory before persisting the index.
     */
    private void saveClockMode(SpeakMode clockMode) {
        settings.setSavedMode(clockMode);
        SharedPrefs.getPrefs().edit().putInt("setting_clock_mode_index", clockMode.getIndex()).apply();
    }

    private SpeakMode loadClockMode() {
        int index = SharedPrefs.getPrefs().getInt("setting_clock_mode_index", TimerPreset.TIMER_1.getIndex());
        return TimerPreset.findByValue(index);
    }
}
