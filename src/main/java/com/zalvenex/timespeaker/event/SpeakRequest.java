package com.zalvenex.timespeaker.event;

/**
 * Immutable event. ModeSelectDialog fills modeId with the chosen mode id and sets speakNow to
 * true.
 */
public class SpeakRequest {

    private int modeId;
    private boolean speakNow;

    public SpeakRequest(int modeId,boolean speakNow) {
        this.modeId = modeId;
        this.speakNow=speakNow;
    }

    public int getModeId() {
        return modeId;
    }

    public boolean isSpeakNow() {
        return speakNow;
    }
}
