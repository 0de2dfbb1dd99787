/*
 * Holds four on/off speaking toggles in a Toggles object, read from SharedPrefs at construction,
 * with every default false. Each setter changes the in-memory value first and then persists it
 * with apply, which writes asynchronously, so readers of getSettings see the change before the
 * write finishes. The constructor is package-private, so instances are made only from within this
 * package, as AppSettings does through its holder.
 */
package com.zalvenex.timespeaker.prefs;

import com.zalvenex.robustutilslib.prefs.SharedPrefs;
import com.zalvenex.timespeaker.settings.Toggles;

public class SpeakSettings {
    private Toggles settings;

    SpeakSettings() {
        if (settings == null) {
            loadSettings();
        }
    }

    public Toggles getSettings() {
        return settings;
    }

    private void loadSettings() {
        boolean screenOn = loadScreenOn();
        boolean flipDevice = loadFlipDevice();
        boolean locker = loadLocker();
        boolean phoneCall = loadPhoneCall();
        // Argument order must match the Toggles constructor: screen on, flip, locker, phone call.
        settings = new Toggles(screenOn, flipDevice, locker, phoneCall);
    }

    private boolean loadScreenOn() {
        return SharedPrefs.getPrefs().getBoolean("setting_screen_on_speak", false);
    }

    public void setScreenOn(boolean on) {
        settings.setScreenOn(on);
        SharedPrefs.getPrefs().edit().putBoolean("setting_screen_on_speak", on).apply();
    }

    private boolean loadFlipDevice() {
        return SharedPrefs.getPrefs().getBoolean("setting_flip_device_speak", false);
    }

    public void setFlipDevice(boolean on) {
        settings.setFlipDevice(on);
        SharedPrefs.getPrefs().edit().putBoolean("setting_flip_device_speak", on).apply();
    }

    private boolean loadLocker() {
        return SharedPrefs.getPrefs().getBoolean("setting_locker", false);
    }

    public void setLocker(boolean on) {
        settings.setLocker(on);
        SharedPrefs.getPrefs().edit().putBoolean("setting_locker", on).apply();
    }

    private boolean loadPhoneCall() {
        return SharedPrefs.getPrefs().getBoolean("setting_phone_call_speak", false);
    }
}
