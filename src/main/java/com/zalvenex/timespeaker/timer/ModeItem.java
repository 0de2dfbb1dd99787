package com.zalvenex.timespeaker.timer;

/**
 * Pairs a mode with its label string resource and a sort order.
 */
public class ModeItem {
    private SpeakMode mode;
    private int labelResId;
    private int sortOrder;

    public ModeItem(SpeakMode mode, int labelResId, int sortOrder) {
        this.mode = mode;
        this.labelResId = labelResId;
        this.sortOrder = sortOrder;
    }

    /**
     * Stores -1 as the sort order when none is given.
     */
    public ModeItem(SpeakMode mode, int labelResId) {
        this(mode, labelResId, -1);
    }

    public int getLabelResId() {
        return labelResId;
    }

    public SpeakMode getMode() { return mode; }
}
