package com.zalvenex.timespeaker.timer;

/**
 * Pairs a mode with a list index and a sort order.
 */
public class ModeItem {
    private SpeakMode mode;
    private int index;
    private int sortOrder;

    public ModeItem(SpeakMode mode, int index, int sortOrder) {
        this.mode = mode;
        this.index = index;
        this.sortOrder = sortOrder;
    }

    /**
     * Stores -1 as the sort order when none is given.
     */
    public ModeItem(SpeakMode mode, int index) {
        this(mode, index, -1);
    }

    public int getIndex() {
        return index;
    }

    public SpeakMode getMode() { return mode; }
}
