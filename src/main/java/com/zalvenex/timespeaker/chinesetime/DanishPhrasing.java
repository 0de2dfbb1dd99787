/*
 * Builds spoken Danish time phrases from a Calendar: formatTime picks the common form, which
 * always uses the 12-hour clock and names quarters and halves relative to the hours, or the
 * detailed form, which reads hours and two-digit minutes with optional seconds. It then adds a
 * part of day when asked, and either puts Klokken er in front or capitalises the first letter.
 * Both forms name the hours through hourWord and all numbers through numberWord.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * Danish time descriptions. The common form uses kvart over, halv and kvart i, and counts the
 * other minutes relative to the hour or the half hour (fem minutter i halv fire / ti minutter i
 * fire); the detailed form reads the clock digits (femten nul fem).
 */
public class DanishPhrasing extends AbstractTimeFormatter {

    private static final String[] ONES = {"nul", "en", "to", "tre", "fire", "fem", "seks", "syv", "otte", "ni", "ti",
            "elleve", "tolv", "tretten", "fjorten", "femten", "seksten", "sytten", "atten", "nitten"};
    private static final String[] TENS = {"", "", "tyve", "tredive", "fyrre", "halvtreds"};

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        // The common form always uses the 12-hour clock and never states seconds.
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Middag and midnat already name the part of the day.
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
            // The fixed prefix already starts with a capital, so the phrase after it is left as it
            // is.
            return "Klokken er " + timeDescription;
        }
        // Upper-cases the first letter with the Danish locale, so tre becomes Tre.
        return timeDescription.substring(0, 1).toUpperCase(new Locale("da")) + timeDescription.substring(1);
    }

    /**
     * tre
     * femten tolv
     * femten nul fem og tyve sekunder
     */
    private String describeHourMinute(Calendar cal, boolean use24HourClock, boolean hasSeconds) {
        // HOUR runs 0-11 and is replaced by HOUR_OF_DAY on the 24-hour clock, where midnight reads
        // nul.
        int hour = cal.get(Calendar.HOUR);
        if (use24HourClock) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12; // 0 on the 12-hour clock is said as 12
        }
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);
        // Zero seconds are left out.
        boolean saySeconds = hasSeconds && seconds != 0;

        // Uses hourWord, so 1:00 reads et rather than en.
        String timeDescription = hourWord(hour);
        // A full hour is the hour alone; otherwise the minutes are read as two digits, so 15:05
        // gives femten nul fem and 15:00 with seconds femten nul nul.
        if (minutes != 0 || saySeconds) {
            timeDescription += " " + (minutes < 10 ? "nul " : "") + numberWord(minutes);
        }
        if (saySeconds) {
            // A single second reads et sekund; every other count takes the plural sekunder.
            timeDescription += " og " + (seconds == 1 ? "et sekund" : numberWord(seconds) + " sekunder");
        }
        return timeDescription;
    }

    /**
     * tre
     * kvart over tre
     * halv fire
     * kvart i fire
     * fem minutter i halv fire
     * fem minutter over halv fire
     * tolv middag
     * midnat
     */
    private String describeTime(Calendar cal) {
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        if (hour == 0) {
            hour = 12;
        }
        // 12 wraps to 1, so 12:30 gives halv et.
        int nextHour = hour % 12 + 1;

        // Only a full 12 gets a special name; 12:15 falls through to kvart over tolv.
        if (minutes == 0 && hour == 12) {
            return cal.get(Calendar.AM_PM) == Calendar.PM ? "tolv middag" : "midnat";
        } else if (minutes == 0) {
            return hourWord(hour);
        } else if (minutes == 15) {
            return "kvart over " + hourWord(hour);
        } else if (minutes == 30) { // halv is named after the next hour
            return "halv " + hourWord(nextHour);
        } else if (minutes == 45) {
            return "kvart i " + hourWord(nextHour);
        } else if (minutes <= 20) {
            // Minutes 1-20 other than 15 count after the current hour, so 3:10 gives ti minutter
            // over tre.
            return minuteCount(minutes) + " over " + hourWord(hour);
        } else if (minutes < 30) {
            // 3:25 gives 30 - 25 = 5, fem minutter i halv fire.
            return minuteCount(30 - minutes) + " i halv " + hourWord(nextHour);
        } else if (minutes < 40) {
            // Minutes 31-39 count after the half, 3:35 giving fem minutter over halv fire.
            return minuteCount(minutes - 30) + " over halv " + hourWord(nextHour);
        }
        // Minutes 40-59 other than 45 count down to the next hour, 3:50 giving 60 - 50 = 10, ti
        // minutter i fire.
        return minuteCount(60 - minutes) + " i " + hourWord(nextHour);
    }

    private String minuteCount(int minutes) {
        // One minute is et minut; every other count takes the plural minutter.
        return minutes == 1 ? "et minut" : numberWord(minutes) + " minutter";
    }

    /**
     * The hour one is et (klokken et); other hours are plain numbers.
     */
    private String hourWord(int hour) {
        // Minutes do not use this method, so a count of one minute stays in the form chosen by
        // minuteCount.
        return hour == 1 ? "et" : numberWord(hour);
    }

    /**
     * om natten, om morgenen, om formiddagen, om middagen, om eftermiddagen, om aftenen, from the
     * clock's own hour.
     */
    private String partOfDay(Calendar cal) {
        // Before 5 natten, 5-9 morgenen, 10-11 formiddagen, the whole hour 12 middagen, 13-17
        // eftermiddagen, and 18-23 aftenen.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 5) {
            return "om natten";
        } else if (hour < 10) {
            return "om morgenen";
        } else if (hour < 12) {
            return "om formiddagen";
        } else if (hour == 12) {
            return "om middagen";
        } else if (hour < 18) {
            return "om eftermiddagen";
        }
        return "om aftenen";
    }

    /**
     * Danish number word for 0-59; the unit comes first (enogtyve, femoghalvtreds).
     */
    private String numberWord(int n) {
        if (n < 20) {
            return ONES[n];
        }
        // 25 gives fem + og + tyve = femogtyve; a round ten such as 30 is the tens word alone,
        // tredive.
        return (n % 10 == 0 ? "" : ONES[n % 10] + "og") + TENS[n / 10];
    }
}
