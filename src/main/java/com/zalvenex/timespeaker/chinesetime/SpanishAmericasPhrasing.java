/*
 * Replaces only the countdown to the next hour, so every other phrase comes from SpanishPhrasing.
 */
package com.zalvenex.timespeaker.chinesetime;

/**
 * Spanish as said in the United States and Mexico: the same phrases as SpanishPhrasing, but the
 * minutes before the next hour are counted with para (diez para las cuatro, un cuarto para las
 * cuatro) instead of menos.
 */
public class SpanishAmericasPhrasing extends SpanishPhrasing {

    @Override
    protected String toNextHour(int minutesLeft, String nextHour) {
        // At 3:50, ten minutes are left, which gives diez para las cuatro.
        return (minutesLeft == 15 ? "un cuarto" : numberWord(minutesLeft)) + " para " + nextHour;
    }
}
