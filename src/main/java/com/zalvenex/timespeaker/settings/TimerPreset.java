/*
 * Holds eleven fixed SpeakMode presets and pairs each one with a string resource for display. Each
 * instance also keeps a mutable current mode and saved mode. Stored integers are turned back into
 * presets through findByValue and findOptionByValue, which search the arrays by getIndex and throw
 * on an unknown value.
 */
package com.zalvenex.timespeaker.settings;

import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.timer.IntervalMode;
import com.zalvenex.timespeaker.timer.MinuteMode;
import com.zalvenex.timespeaker.timer.ModeItem;
import com.zalvenex.timespeaker.timer.SpeakMode;
import com.zalvenex.timespeaker.timer.TextMode;

/**
 * Fixed catalogue of speak modes, plus the mutable current and saved mode.
 */
public class TimerPreset {
    public static final SpeakMode TIMER_1 = new IntervalMode(1, 1);
    public static final SpeakMode TIMER_2 = new IntervalMode(2, 2);
    public static final SpeakMode TIMER_3 = new IntervalMode(3, 3);
    public static final SpeakMode TIMER_4 = new IntervalMode(4, 5);
    public static final SpeakMode TIMER_5 = new IntervalMode(5, 10);
    public static final SpeakMode TIMER_6 = new IntervalMode(6, 15);
    public static final SpeakMode TIMER_7 = new IntervalMode(7, 20);
    public static final SpeakMode TIMER_8 = new IntervalMode(9, 30);
    public static final SpeakMode TIMER_9 = new IntervalMode(12, 60);
    public static final SpeakMode TIMER_10 = new TextMode(100);
    public static final SpeakMode TIMER_11 = new MinuteMode(101);

    /**
     * Lookups return the first entry whose getIndex matches, so if two presets reported the same
     * index, the later one would never be found.
     */
    private static final SpeakMode[] PRESETS = {
            TIMER_1,
            TIMER_2,
            TIMER_3,
            TIMER_4,
            TIMER_5,
            TIMER_6,
            TIMER_7,
            TIMER_8,
            TIMER_9,
            TIMER_10,
            TIMER_11
    };

    /**
     * Holds the same eleven presets in the same order as PRESETS, each paired with an R.string id.
     * A preset missing here would make findOptionByValue throw while findByValue still found it.
     */
    private static final ModeItem[] LABELED_PRESETS = {
            new ModeItem(TIMER_1, R.string.a7),
            new ModeItem(TIMER_2, R.string.a_),
            new ModeItem(TIMER_3, R.string.ab),
            new ModeItem(TIMER_4, R.string.ad),
            new ModeItem(TIMER_5, R.string.a8),
            new ModeItem(TIMER_6, R.string.a9),
            new ModeItem(TIMER_7, R.string.aa),
            new ModeItem(TIMER_8, R.string.ac),
            new ModeItem(TIMER_9, R.string.ae),
            new ModeItem(TIMER_10, R.string.af),
            new ModeItem(TIMER_11, R.string.a6),
    };

    /**
     * Neither field is final and the constructor does no checks, so either may be null and both
     * can change through the setters.
     */
    private SpeakMode currentMode;
    private SpeakMode savedMode;

    public TimerPreset(SpeakMode currentMode, SpeakMode savedMode) {
        this.currentMode = currentMode;
        this.savedMode = savedMode;
    }

    public SpeakMode getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(SpeakMode currentMode) {
        this.currentMode = currentMode;
    }

    public SpeakMode getSavedMode() {
        return savedMode;
    }

    public void setSavedMode(SpeakMode savedMode) {
        this.savedMode = savedMode;
    }

    /**
     * Linear search over the eleven presets. An unmatched index throws IllegalArgumentException
     * instead of returning null, unlike Language.fromCode.
     */
    public static SpeakMode findByValue(int index) {
        for (SpeakMode preset : PRESETS) {
            if (preset.getIndex() == index) {
                return preset;
            }
        }
        throw new IllegalArgumentException("wrong index: " + index);
    }

    /**
     * Same search over LABELED_PRESETS, comparing the index of each ModeItem's mode; it also
     * throws when nothing matches.
     */
    public static ModeItem findOptionByValue(int index) {
        for (ModeItem mode : LABELED_PRESETS) {
            SpeakMode preset = mode.getMode();
            if (preset.getIndex() == index) {
                return mode;
            }
        }
        throw new IllegalArgumentException("wrong index: " + index);
    }

}
