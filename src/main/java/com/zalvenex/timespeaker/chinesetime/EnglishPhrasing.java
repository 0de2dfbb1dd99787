/*
 * Builds spoken English time phrases from a Calendar in two forms: a common one on the 12-hour
 * clock with quarter, half past and minutes past or to, and a detailed one that reads clock digits
 * with optional seconds. formatTime chooses between them, adds a part of day when asked, and then
 * either puts It is in front or capitalises the first letter. The words past, quarter and the name
 * for 12 PM come from overridable methods, so a subclass can change them without touching the
 * phrase logic.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * English time descriptions as said in the United Kingdom, India and Australia. The common form
 * uses quarter past, half past and quarter to, and counts the other minutes past the hour up to
 * the half and to the next hour after it; the detailed form reads the clock digits.
 */
public class EnglishPhrasing extends AbstractTimeFormatter {

    private static final String[] ONES = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight",
            "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen",
            "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty"};

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        // The common form always uses the 12-hour clock and never states seconds.
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Noon and midnight already name the part of the day.
            if (showPartOfDay && !(cal.get(Calendar.HOUR) == 0 && cal.get(Calendar.MINUTE) == 0)) {
                timeDescription += " " + partOfDay(cal);
            }
        } else {
            timeDescription = describeHourMinute(cal, use24HourClock, hasSeconds);
            if (showPartOfDay && !use24HourClock) {
                timeDescription += " " + partOfDay(cal);
            }
        }

        if (addSubject) {
            // The fixed prefix carries the capital, so the phrase is appended unchanged.
            return "It is " + timeDescription;
        }
        return timeDescription.substring(0, 1).toUpperCase(Locale.ENGLISH) + timeDescription.substring(1);
    }

    /**
     * three o'clock
     * three fifteen
     * three oh five and twenty seconds
     * fifteen hundred
     */
    private String describeHourMinute(Calendar cal, boolean use24HourClock, boolean hasSeconds) {
        // HOUR runs 0-11 and is replaced by HOUR_OF_DAY when the 24-hour clock is used.
        int hour = cal.get(Calendar.HOUR);
        if (use24HourClock) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12; // 0 on the 12-hour clock is said as 12
        }
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);

        // On the 24-hour clock the hours one to nine take a leading oh (oh one hundred, oh two fifteen).
        String timeDescription = (use24HourClock && hour > 0 && hour < 10 ? "oh " : "") + numberWord(hour);
        // A full hour reads hundred on the 24-hour clock (15:00 is fifteen hundred) and o'clock on
        // the 12-hour clock (three o'clock).
        if (minutes == 0) {
            timeDescription += use24HourClock ? " hundred" : " o'clock";
        } else if (minutes < 10) {
            // Minutes 1-9 take oh, so 3:05 reads three oh five.
            timeDescription += " oh " + numberWord(minutes);
        } else {
            timeDescription += " " + numberWord(minutes);
        }
        // Zero seconds are left out, so 3:15:00 with seconds still reads three fifteen.
        if (hasSeconds && seconds != 0) {
            // One second is singular, so 3:15:01 reads three fifteen and one second.
            timeDescription += " and " + numberWord(seconds) + (seconds == 1 ? " second" : " seconds");
        }
        return timeDescription;
    }

    /**
     * three o'clock
     * quarter past three
     * half past three
     * twenty-five to four
     * seven minutes past three
     * midday
     * midnight
     */
    private String describeTime(Calendar cal) {
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        if (hour == 0) {
            hour = 12;
        }
        // 12 wraps to 1, so 12:45 gives quarter to one.
        int nextHour = hour % 12 + 1;

        // The 12 PM word comes from noon(), so a subclass can rename it; 12 AM is always midnight.
        if (minutes == 0 && hour == 12) {
            return cal.get(Calendar.AM_PM) == Calendar.PM ? noon() : "midnight";
        } else if (minutes == 0) {
            return numberWord(hour) + " o'clock";
        } else if (minutes == 15) {
            // Goes through past() and quarter(), so a subclass can change these words; half past
            // does not use them and stays the same.
            return quarter() + " " + past() + " " + numberWord(hour);
        } else if (minutes == 30) {
            return "half past " + numberWord(hour);
        } else if (minutes == 45) {
            return quarter() + " to " + numberWord(nextHour);
        } else if (minutes < 30) {
            // Minutes 1-29 other than 15 count past the current hour: 3:07 gives seven minutes
            // past three and 3:20 twenty past three.
            return minuteCount(minutes) + " " + past() + " " + numberWord(hour);
        }
        // Minutes 31-59 other than 45 count down to the next hour: 3:35 gives 60 - 35 = 25,
        // twenty-five to four.
        return minuteCount(60 - minutes) + " to " + numberWord(nextHour);
    }

    /**
     * Multiples of five are said bare (ten past), other counts with the unit (seven minutes past).
     */
    private String minuteCount(int minutes) {
        // 25 reads twenty-five alone, while 7 and 1 take the unit, as seven minutes and one
        // minute.
        if (minutes % 5 == 0) {
            return numberWord(minutes);
        }
        return numberWord(minutes) + (minutes == 1 ? " minute" : " minutes");
    }

    /**
     * Chosen from the clock's own hour: 5-11 AM morning, 12 o'clock sharp midday (noon), then to
     * 5 PM afternoon, 6-9 PM evening, otherwise night.
     */
    private String partOfDay(Calendar cal) {
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // 12:00 exactly is tested first so it gets noon() instead of in the afternoon; hours 22 to
        // 4 fall through to at night.
        if (hour == 12 && cal.get(Calendar.MINUTE) == 0) {
            return noon();
        } else if (hour >= 5 && hour < 12) {
            return "in the morning";
        } else if (hour >= 12 && hour < 18) {
            return "in the afternoon";
        } else if (hour >= 18 && hour < 22) {
            return "in the evening";
        }
        return "at night";
    }

    /**
     * Word joining the minutes to the hour they follow.
     */
    protected String past() {
        return "past";
    }

    /**
     * Overridable word for the quarter in quarter past and quarter to.
     */
    protected String quarter() {
        return "quarter";
    }

    /**
     * Overridable word for 12 PM, used both as a full time and as a part of day.
     */
    protected String noon() {
        return "midday";
    }

    /**
     * English number word for 0-59, hyphenating the compounds (twenty-one).
     */
    private String numberWord(int n) {
        if (n < 20) {
            return ONES[n];
        }
        // 21 gives twenty-one; round tens such as 40 are the tens word alone.
        return TENS[n / 10] + (n % 10 == 0 ? "" : "-" + ONES[n % 10]);
    }
}
