/*
 * Builds spoken French time phrases from a Calendar: the common form uses the 12-hour clock with
 * quarters, halves and moins counting toward the next hour, and the detailed form reads hours and
 * minutes with optional seconds. formatTime picks the form, adds a part of day unless 12 is named
 * midi or minuit, and either puts Il est in front or capitalises the first letter. hourName
 * decides between midi, minuit and counted heures, and describeTime tracks AM/PM across the
 * 11-to-12 boundary so that the coming 12 is named correctly.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * French time descriptions. Heure, minute and seconde are feminine, so one is une throughout
 * (une heure, vingt et une minutes). The common form names 12 o'clock midi or minuit and uses et
 * quart, et demie and moins le quart; the detailed form reads hours and minutes (quinze heures
 * douze).
 */
public class FrenchPhrasing extends AbstractTimeFormatter {

    private static final String[] ONES = {"zéro", "une", "deux", "trois", "quatre", "cinq", "six", "sept", "huit",
            "neuf", "dix", "onze", "douze", "treize", "quatorze", "quinze", "seize", "dix-sept", "dix-huit",
            "dix-neuf"};
    private static final String[] TENS = {"", "", "vingt", "trente", "quarante", "cinquante"};

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        // The common form always uses the 12-hour clock and never states seconds.
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Midi and minuit already name the part of the day.
            if (showPartOfDay && !timeDescription.startsWith("midi") && !timeDescription.startsWith("minuit")) {
                timeDescription += " " + partOfDay(cal);
            }
        } else {
            timeDescription = describeHourMinute(cal, use24HourClock, hasSeconds);
            // On the 12-hour clock 12 reads midi or minuit, which name the part of the day.
            if (showPartOfDay && !use24HourClock && cal.get(Calendar.HOUR) != 0) {
                timeDescription += " " + partOfDay(cal);
            }
        }

        if (addSubject) {
            return "Il est " + timeDescription;
        }
        return timeDescription.substring(0, 1).toUpperCase(Locale.FRENCH) + timeDescription.substring(1);
    }

    /**
     * une heure
     * quinze heures douze
     * quinze heures douze minutes et vingt secondes
     */
    private String describeHourMinute(Calendar cal, boolean use24HourClock, boolean hasSeconds) {
        int hour = cal.get(Calendar.HOUR);
        if (use24HourClock) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12; // 0 on the 12-hour clock is 12, said minuit
        }
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);
        // Zero seconds are left out.
        boolean saySeconds = hasSeconds && seconds != 0;

        // On the 24-hour clock, hours() counts 12 as douze heures and 0 as zéro heure; on the
        // 12-hour clock, hourName turns 12 into midi or minuit.
        String timeDescription = use24HourClock ? hours(hour)
                : hourName(hour, cal.get(Calendar.AM_PM) == Calendar.PM);
        if (minutes != 0) {
            // Bare minutes follow the hour; once seconds follow, the minutes take their unit too.
            timeDescription += " " + numberWord(minutes) + (saySeconds ? (minutes == 1 ? " minute" : " minutes") : "");
        }
        if (saySeconds) {
            // With zero minutes only the seconds follow the hour, as in quinze heures et vingt
            // secondes.
            timeDescription += " et " + numberWord(seconds) + (seconds == 1 ? " seconde" : " secondes");
        }
        return timeDescription;
    }

    /**
     * trois heures
     * trois heures et quart
     * trois heures et demie
     * quatre heures moins le quart
     * quatre heures moins vingt-cinq
     * midi et demi
     * minuit
     */
    private String describeTime(Calendar cal) {
        // AM_PM is read before hour is changed, because 12 keeps the pm flag of its own half of
        // the day.
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        boolean pm = cal.get(Calendar.AM_PM) == Calendar.PM;
        if (hour == 0) {
            hour = 12;
        }
        // 12 wraps to 1. After 11 the next hour is in the other half of the day, so 11:45 AM
        // gives midi moins le quart and 11:45 PM minuit moins le quart.
        int nextHour = hour % 12 + 1;
        boolean nextPm = hour == 11 ? !pm : pm;

        // A full hour is the hour name alone, so 3:00 gives trois heures and 12:00 PM midi.
        if (minutes == 0) {
            return hourName(hour, pm);
        } else if (minutes == 15) {
            return hourName(hour, pm) + " et quart";
        } else if (minutes == 30) {
            // Demi agrees with the masculine midi and minuit, demie with the feminine heure.
            return hourName(hour, pm) + (hour == 12 ? " et demi" : " et demie");
        } else if (minutes == 45) {
            return hourName(nextHour, nextPm) + " moins le quart";
        } else if (minutes < 35) {
            // Minutes 1-34 other than 15 and 30 follow the hour as a bare number, so 3:20 gives
            // trois heures vingt.
            return hourName(hour, pm) + " " + numberWord(minutes);
        }
        // Minutes 35-59 other than 45 count down from the next hour, so 3:35 gives quatre heures
        // moins vingt-cinq.
        return hourName(nextHour, nextPm) + " moins " + numberWord(60 - minutes);
    }

    /**
     * midi or minuit for 12, otherwise the hours (une heure, trois heures).
     */
    private String hourName(int hour, boolean pm) {
        if (hour == 12) {
            // The pm flag matters only here; for every other hour it is ignored.
            return pm ? "midi" : "minuit";
        }
        return hours(hour);
    }

    /**
     * Heure stays singular for zero and one (zéro heure, une heure).
     */
    private String hours(int hour) {
        // Hours 0 and 1 take the singular (zéro heure, une heure) and all higher hours the plural.
        return numberWord(hour) + (hour < 2 ? " heure" : " heures");
    }

    /**
     * du matin before noon, de l'après-midi until 6 PM, du soir after.
     */
    private String partOfDay(Calendar cal) {
        // Uses HOUR_OF_DAY: before 12 du matin, 12-17 de l'après-midi, 18 and after du soir.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 12) {
            return "du matin";
        } else if (hour < 18) {
            return "de l'après-midi";
        }
        return "du soir";
    }

    /**
     * French feminine number word for 0-59 (vingt et une, vingt-deux).
     */
    private String numberWord(int n) {
        if (n < 20) {
            return ONES[n];
        }
        if (n % 10 == 0) {
            return TENS[n / 10];
        }
        // A unit of one is joined with et and other units with a hyphen, so 21 gives vingt et une
        // and 22 vingt-deux.
        return TENS[n / 10] + (n % 10 == 1 ? " et " : "-") + ONES[n % 10];
    }
}
