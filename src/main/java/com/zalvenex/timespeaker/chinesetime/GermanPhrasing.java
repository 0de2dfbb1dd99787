/*
 * Builds spoken German time phrases from a Calendar in two forms: a common one on the 12-hour
 * clock with Viertel, halb and counts before or after the hour or the half, and a detailed one
 * that reads hours, Uhr and minutes with optional seconds. formatTime picks the form, adds a part
 * of day when asked, and either puts Es ist in front or capitalises the first letter. Both forms
 * use numberWord for every number and turn eins into ein before Uhr.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * German time descriptions. The common form uses Viertel nach, halb and Viertel vor, and counts
 * the other minutes relative to the hour or the half hour (fünf vor halb vier / zehn vor vier);
 * the detailed form reads hours and minutes with Uhr (fünfzehn Uhr zwölf).
 */
public class GermanPhrasing extends AbstractTimeFormatter {

    private static final String[] ONES = {"null", "eins", "zwei", "drei", "vier", "fünf", "sechs", "sieben", "acht",
            "neun", "zehn", "elf", "zwölf", "dreizehn", "vierzehn", "fünfzehn", "sechzehn", "siebzehn", "achtzehn",
            "neunzehn"};
    private static final String[] TENS = {"", "", "zwanzig", "dreißig", "vierzig", "fünfzig"};

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        // The common form always uses the 12-hour clock and never states seconds.
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Mittag and Mitternacht already name the part of the day.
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
            return "Es ist " + timeDescription;
        }
        return timeDescription.substring(0, 1).toUpperCase(Locale.GERMAN) + timeDescription.substring(1);
    }

    /**
     * ein Uhr
     * fünfzehn Uhr zwölf
     * drei Uhr zwölf und zwanzig Sekunden
     */
    private String describeHourMinute(Calendar cal, boolean use24HourClock, boolean hasSeconds) {
        int hour = cal.get(Calendar.HOUR);
        if (use24HourClock) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12; // 0 on the 12-hour clock is said as 12
        }
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);

        // Before Uhr one is ein, not eins.
        String timeDescription = (hour == 1 ? "ein" : numberWord(hour)) + " Uhr";
        // Minutes follow Uhr as a bare number, so 15:12 reads fünfzehn Uhr zwölf; zero minutes add
        // nothing.
        if (minutes != 0) {
            timeDescription += " " + numberWord(minutes);
        }
        // Zero seconds are left out.
        if (hasSeconds && seconds != 0) {
            // A single second reads eine Sekunde; every other count takes the plural Sekunden.
            timeDescription += " und " + (seconds == 1 ? "eine Sekunde" : numberWord(seconds) + " Sekunden");
        }
        return timeDescription;
    }

    /**
     * drei Uhr
     * Viertel nach drei
     * halb vier
     * Viertel vor vier
     * fünf vor halb vier
     * fünf nach halb vier
     * zwanzig vor vier
     * Mittag
     * Mitternacht
     */
    private String describeTime(Calendar cal) {
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        if (hour == 0) {
            hour = 12;
        }
        // 12 wraps to 1, so 12:30 gives halb eins.
        int nextHour = hour % 12 + 1;

        // Only a full 12 gets a name of its own; 12:15 falls through to Viertel nach zwölf.
        if (minutes == 0 && hour == 12) {
            return cal.get(Calendar.AM_PM) == Calendar.PM ? "Mittag" : "Mitternacht";
        } else if (minutes == 0) {
            // Before Uhr one is ein: 1:00 gives ein Uhr and 3:00 drei Uhr.
            return (hour == 1 ? "ein" : numberWord(hour)) + " Uhr";
        } else if (minutes == 15) {
            return "Viertel nach " + numberWord(hour);
        } else if (minutes == 30) { // half is named after the next hour
            return "halb " + numberWord(nextHour);
        } else if (minutes == 45) {
            return "Viertel vor " + numberWord(nextHour);
        } else if (minutes <= 20) {
            // Minutes 1-20 other than 15 count after the current hour, 3:10 giving zehn nach drei.
            return minuteCount(minutes) + " nach " + numberWord(hour);
        } else if (minutes < 30) {
            // 3:25 gives 30 - 25 = 5, fünf vor halb vier.
            return minuteCount(30 - minutes) + " vor halb " + numberWord(nextHour);
        } else if (minutes < 40) {
            // Minutes 31-39 count after the half, 3:35 giving fünf nach halb vier.
            return minuteCount(minutes - 30) + " nach halb " + numberWord(nextHour);
        }
        // Minutes 40-59 other than 45 count down to the next hour, 3:50 giving 60 - 50 = 10, zehn
        // vor vier.
        return minuteCount(60 - minutes) + " vor " + numberWord(nextHour);
    }

    /**
     * Multiples of five are said bare (zehn nach), other counts with the unit (sieben Minuten nach).
     */
    private String minuteCount(int minutes) {
        // 20 and 25 read bare, as zwanzig and fünfundzwanzig, while 7 reads sieben Minuten and 1
        // eine Minute.
        if (minutes % 5 == 0) {
            return numberWord(minutes);
        }
        return minutes == 1 ? "eine Minute" : numberWord(minutes) + " Minuten";
    }

    /**
     * morgens, vormittags, mittags, nachmittags, abends, nachts, from the clock's own hour.
     */
    private String partOfDay(Calendar cal) {
        // 5-9 morgens, 10-11 vormittags, the whole hour 12 mittags, 13-17 nachmittags, 18-21
        // abends, and 22 to 4 nachts.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 10) {
            return "morgens";
        } else if (hour >= 10 && hour < 12) {
            return "vormittags";
        } else if (hour == 12) {
            return "mittags";
        } else if (hour > 12 && hour < 18) {
            return "nachmittags";
        } else if (hour >= 18 && hour < 22) {
            return "abends";
        }
        return "nachts";
    }

    /**
     * German number word for 0-59; the unit comes first (einundzwanzig).
     */
    private String numberWord(int n) {
        if (n < 20) {
            return ONES[n];
        }
        if (n % 10 == 0) {
            return TENS[n / 10];
        }
        // The unit comes first and one becomes ein, so 21 gives einundzwanzig and 35
        // fünfunddreißig; round tens are the tens word alone.
        return (n % 10 == 1 ? "ein" : ONES[n % 10]) + "und" + TENS[n / 10];
    }
}
