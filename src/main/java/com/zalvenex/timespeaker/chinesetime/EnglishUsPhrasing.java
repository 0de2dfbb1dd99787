/*
 * Overrides only the three word hooks of EnglishPhrasing, so number words, parts of day, the
 * detailed form and formatTime all come unchanged from the parent.
 */
package com.zalvenex.timespeaker.chinesetime;

/**
 * American English: the same phrases as EnglishPhrasing, but the minutes run after the hour,
 * the quarter takes its article, and 12 PM is noon (a quarter after three, ten after three).
 */
public class EnglishUsPhrasing extends EnglishPhrasing {

    @Override
    protected String past() {
        return "after";
    }

    @Override
    protected String quarter() {
        return "a quarter";
    }

    @Override
    protected String noon() {
        return "noon";
    }
}
