/*
 * Keeps the display's watch style and hour format in a ValueCycle, loaded from SharedPrefs once at
 * construction, with a default of 1 for each. Each setter updates the in-memory ValueCycle and
 * persists the value with an asynchronous apply. nextWatchStyle advances the cycle, saves the
 * result and steps past style 3.
 */
package com.zalvenex.timespeaker.prefs;

import com.zalvenex.robustutilslib.prefs.SharedPrefs;
import com.zalvenex.timespeaker.settings.ValueCycle;

public class DisplaySettings {
    private ValueCycle settings;

    public DisplaySettings() {
        if (settings == null) {
            loadSettings();
        }
    }

    private void loadSettings() {
        int watchStyle = loadWatchStyle();
        int hourFormat = load24Hour();
        settings = new ValueCycle(watchStyle, hourFormat);
    }

    public ValueCycle getSettings() {
        return settings;
    }

    public void set24Hour(int hourFormat) {
        settings.setHourFormat(hourFormat);
        SharedPrefs.getPrefs().edit().putInt("setting_display_24_hour", hourFormat).apply();
    }

    private int load24Hour() {
        return SharedPrefs.getPrefs().getInt("setting_display_24_hour", 1); //DEFAULT STATE
    }

    public void setWatchStyle(int watchStyle) {
        SharedPrefs.getPrefs().edit().putInt("setting_display_watch_style", watchStyle).apply();
        settings.setWatchStyle(watchStyle);
    }

    /**
     * Works on the shared instance from AppSettings rather than on this object. Style 3 is saved
     * before the recursive call replaces it, so it is briefly persisted, and the recursion ends as
     * soon as next() yields a style other than 3.
     */
    public int nextWatchStyle(boolean shake) {
        int nextWatchStyle = AppSettings.getDisplaySettings().getSettings().next();
        AppSettings.getDisplaySettings().setWatchStyle(nextWatchStyle);
        if(nextWatchStyle == 3) {
            //style 3 is skipped: move on once more
            nextWatchStyle = nextWatchStyle(shake);
        }
        return nextWatchStyle;
    }

    private int loadWatchStyle() {
        return SharedPrefs.getPrefs().getInt("setting_display_watch_style", 1);
    }
}
