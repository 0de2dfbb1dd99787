/*
 * Loads the speech options (language, hour format, speak type, AM/PM, sentence, seconds) from
 * SharedPrefs once at construction and wraps them in a settings object from the settings package,
 * which shares this class's simple name and is therefore written fully qualified. Setters update
 * that object and then persist the value. getSettings returns copy() rather than the field itself,
 * and SpeechPlayer and SpeakMode call it on each use, so changes made through the setters appear
 * on their next read.
 */
package com.zalvenex.timespeaker.prefs;

import com.zalvenex.robustutilslib.prefs.SharedPrefs;
import com.zalvenex.robustutilslib.utils.LocaleUtils;
import com.zalvenex.timespeaker.language.Language;

public class SpeechSettings {
    /**
     * Static, so each load overwrites it for all instances.
     */
    private static Language defaultLanguage;

    private com.zalvenex.timespeaker.settings.SpeechSettings settings;

    public SpeechSettings() {
        if (settings == null) {
            loadSettings();
        }
    }

    private void loadSettings() {
        // Must run before loadLanguage, which uses this device-locale language as its default when
        // no language was saved.
        defaultLanguage = Language.fromLocale(LocaleUtils.getLocale());
        Language language = loadLanguage();
        int say24Hour = loadSay24Hour();
        int speakType = loadSpeakType();
        boolean sayAmPm = loadSayAmPm();
        boolean saySentence = loadSaySentence();
        boolean saySeconds = loadSaySecond();
        settings = new com.zalvenex.timespeaker.settings.SpeechSettings(language, say24Hour, speakType, sayAmPm, saySentence, saySeconds);
    }

    public com.zalvenex.timespeaker.settings.SpeechSettings getSettings() {
        return settings.copy();
    }

    private Language loadLanguage() {
        int code = SharedPrefs.getPrefs().getInt("setting_language", defaultLanguage.getCode());
        return Language.fromCode(code); //DEFAULT STATE
    }

    public void setLanguage(Language language) {
        settings.setLanguage(language);
        SharedPrefs.getPrefs().edit().putInt("setting_language", language.getCode()).apply();
    }

    /**
     * Defaults when nothing is stored: hour format 2, speak type 2, AM/PM on, sentence on, seconds
     * off.
     */
    private int loadSay24Hour() {
        return SharedPrefs.getPrefs().getInt("setting_say_24_hour", 2); //DEFAULT STATE
    }

    public void setSay24Hour(int hourFormat) {
        settings.setHourFormat(hourFormat);
        SharedPrefs.getPrefs().edit().putInt("setting_say_24_hour", hourFormat).apply();
    }

    private int loadSpeakType() {
        return SharedPrefs.getPrefs().getInt("setting_speak_type", 2);
    }

    public void setSpeakType(int speakType) {
        // The stored key is setting_speak_type, but the value goes into the settings object's
        // formality code.
        settings.setFormalityCode(speakType);
        SharedPrefs.getPrefs().edit().putInt("setting_speak_type", speakType).apply();
    }

    private boolean loadSayAmPm() {
        return SharedPrefs.getPrefs().getBoolean("setting_say_am_pm", true);
    }

    public void setSayAmPm(boolean sayAmPm) {
        settings.setSayAmPm(sayAmPm);
        SharedPrefs.getPrefs().edit().putBoolean("setting_say_am_pm", sayAmPm).apply();
    }

    private boolean loadSaySentence() {
        return SharedPrefs.getPrefs().getBoolean("setting_say_sentence", true);
    }

    public void setSaySentence(boolean saySentence) {
        settings.setSaySentence(saySentence);
        SharedPrefs.getPrefs().edit().putBoolean("setting_say_sentence", saySentence).apply();
    }

    private boolean loadSaySecond() {
        return SharedPrefs.getPrefs().getBoolean("setting_say_second", false);
    }
}
