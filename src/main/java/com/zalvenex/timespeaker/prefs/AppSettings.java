/*
 * Gives global access to the app's settings objects and to one shared speech player. Each settings
 * object sits in its own nested holder class, so the JVM builds it on the first call to its getter
 * and builds it only once, with thread safety coming from class initialization. The speech player
 * is set up by hand instead: createSpeaker must run before initSpeaker, which otherwise throws
 * NullPointerException, and getSpeaker returns null until createSpeaker has run.
 */
package com.zalvenex.timespeaker.prefs;

import android.content.Context;

public class AppSettings {
    private static SpeechPlayer speaker;

    public static void createSpeaker() {
        speaker = new SpeechPlayer();
    }

    public static void initSpeaker(Context context) {
        speaker.init(context);
    }

    public static SpeechPlayer getSpeaker() {
        return  speaker;
    }

    public static SpeechSettings getSpeechSettings() {
        return SpeechSettingsHolder.instance;
    }

    public static RunState getRunState() {
        return RunStateHolder.instance;
    }

    public static DisplaySettings getDisplaySettings() {
        return DisplaySettingsHolder.instance;
    }

    public static ModeSettings getModeSettings() {
        return ModeSettingsHolder.instance;
    }

    public static SpeakSettings getSpeakSettings() {
        return SpeakSettingsHolder.instance;
    }

    private static final class SpeakSettingsHolder {
        private static SpeakSettings instance = new SpeakSettings();
    }

    private static final class ModeSettingsHolder {
        private static ModeSettings instance = new ModeSettings();
    }

    private static final class DisplaySettingsHolder {
        private static DisplaySettings instance = new DisplaySettings();
    }

    private static final class RunStateHolder {
        private static RunState instance = new RunState();
    }

    private static final class SpeechSettingsHolder {
        private static SpeechSettings instance = new SpeechSettings();
    }
}
