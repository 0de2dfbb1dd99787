package com.zalvenex.timespeaker.timer.segment;

/**
 * One timed piece of a mode: a duration in minutes, optional text, and a played flag that
 * SpeakMode.pickSegments sets and clears to track progress. The player skips silent segments.
 */
public class Segment {
    /**
     * Silent placeholder. The player speaks only segments that are not silent, so this produces
     * silence.
     */
    public static final Segment EMPTY = new Segment("", 0, false, false, true);

    private String text;
    private int duration; //minutes
    private boolean played;
    private boolean speakTime;
    private boolean countdown;
    private boolean silent;

    /**
     * Leaves text null and every flag false. IntervalMode and MinuteMode use this constructor, and
     * for them the player speaks the time or plays sentences rather than this text.
     */
    public Segment(int duration) {
        this.duration = duration;
    }

    public Segment(String text, int duration, boolean speakTime, boolean countdown, boolean silent) {
        this.text = text;
        this.duration = duration;
        this.speakTime = speakTime;
        this.countdown = countdown;
        this.silent = silent;
    }

    public Segment(String text, int duration) {
        this(text, duration, false, false, false);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public int getDuration() {
        return this.duration;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public boolean isSilent() {
        return silent;
    }
}
