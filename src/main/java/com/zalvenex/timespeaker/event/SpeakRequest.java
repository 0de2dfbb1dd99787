package com.zalvenex.timespeaker.event;

/**
 * Immutable event. ModeSelectDialog fills speakerId with the chosen mode id and sets speakNow to
 * true.
 */
public class SpeakRequest {

    private int speakerId;
    private boolean speakNow;

    public SpeakRequest(int speakerId,boolean speakNow) {
        this.speakerId = speakerId;
        this.speakNow=speakNow;
    }

    public int getSpeakerId() {
        return speakerId;
    }

    public boolean isSpeakNow() {
        return speakNow;
    }
}
