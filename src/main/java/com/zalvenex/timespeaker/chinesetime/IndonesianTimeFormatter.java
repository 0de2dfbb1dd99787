/*
 * Turns a Calendar's time into spoken Indonesian text, either as a casual phrase built from
 * quarter hours, "lewat" and "kurang" or as a literal reading of the hour, minutes and optional
 * seconds. formatTime picks one of the two builders by formality and then capitalises the first
 * letter of whatever comes back. Both builders can append a day-part word through addPartOfDay and
 * a leading "Sekarang", and they spell every number through numberToWords. No fields are kept, so
 * each call works only from the Calendar it is given.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

public class IndonesianTimeFormatter extends AbstractTimeFormatter {

    /**
     * Adds a day-part word chosen from the clock's own hour, not from the hour named in the text:
     * 10:45 AM reads "jam sebelas kurang seperempat pagi".
     */
    private String addPartOfDay(Calendar cal, String time) {
        // HOUR gives 0 to 11, with AM_PM telling the two halves of the day apart.
        int hours = cal.get(Calendar.HOUR);
        int amPm = cal.get(Calendar.AM_PM);

        // Mapping 0 to 12 lets the ranges below treat 12 AM as night and 12 PM as afternoon.
        if (hours == 0)
            hours = 12;

        // midday and midnight not needed to be changed
        if (time.contains("tengah hari") || time.contains("tengah malam"))
            return time;

        // Across both halves of the day, these four branches cover every hour from 1 to 12: night
        // is 12 AM to 5 AM and 9 PM to 11 PM. So every text gets a suffix except midday and
        // midnight; for example, 9:30 PM ends "jam setengah sepuluh malam".
        if ((((hours >= 1 && hours <= 5) || hours == 12) && amPm == Calendar.AM)
                || (hours >= 9 && hours <= 11 && amPm == Calendar.PM)) { // night (9pm - 5am)
            time += " malam";
        } else if (hours >= 6 && hours <= 10 && amPm == Calendar.AM) { // morning (6am - 10am)
            time += " pagi";
        } else if ((hours == 11 && amPm == Calendar.AM) || ((hours == 12 || (hours >= 1 && hours <= 4)) && amPm == Calendar.PM)) { // afternoon (11am - 4pm)
            time += " siang";
        } else if (hours >= 5 && hours <= 8 && amPm == Calendar.PM) { // evening (5pm - 8pm)
            time += " sore";
        }

        return time;
    }

    private String formatCommon(Calendar cal, boolean fullForm, boolean addPartOfDay) {
        // Every minute from 0 to 59 reaches one of the branches below, so the empty start value
        // never survives.
        String timeWord = "";
        int hours = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        int amPm = cal.get(Calendar.AM_PM);

        if (hours == 0)
            hours = 12;

        // The exact quarter and half cases are tested before the 1 to 29 and 31 to 59 ranges that
        // also contain them; in the other order, 15 would read "lewat lima belas".
        if (minutes == 15)
            timeWord = "jam " + numberToWords(hours) + " seperempat";
        else if (minutes == 45)
            timeWord = "jam " + numberToWords(nextHour(hours)) + " kurang seperempat";
        else if (minutes == 30)
            timeWord = "jam setengah " + numberToWords(nextHour(hours));
        else if (minutes >= 1 && minutes <= 29)
            timeWord = "jam " + numberToWords(hours) + " lewat " + numberToWords(minutes);
        else if (minutes >= 31 && minutes <= 59)
            timeWord = "jam " + numberToWords(nextHour(hours)) + " kurang " + numberToWords(60 - minutes);
        else if (amPm == Calendar.PM && hours == 12 && minutes == 0) // midday
            timeWord = "tengah hari";
        else if (amPm == Calendar.AM && hours == 12 && minutes == 0) // midnight
            timeWord = "tengah malam";
        else if (minutes == 0)
            timeWord = "jam " + numberToWords(hours);

        // The day-part word is added before the prefix, so it ends the sentence while "Sekarang"
        // starts it.
        if (addPartOfDay) {
            timeWord = addPartOfDay(cal, timeWord);
        }

        if (fullForm) {
            timeWord = "Sekarang" + " " + timeWord;
        }

        return timeWord;
    }

    private String formatDetailed(Calendar cal, boolean twentyFourHour, boolean includeSeconds, boolean fullform, boolean addPartOfDay) {
        int hours = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        String timeWord;

        // In 24-hour mode HOUR_OF_DAY is used unchanged, so midnight reads "jam nol"; only the
        // 12-hour clock maps 0 to 12.
        if (twentyFourHour)
            hours = cal.get(Calendar.HOUR_OF_DAY);
        else if (hours == 0)
            hours = 12;

        timeWord = "jam " + numberToWords(hours);

        // Minutes follow the hour as a bare number, with no "lewat": 9:07 reads "jam sembilan
        // tujuh", and on the hour only "jam sembilan" remains.
        if (minutes > 0)
            timeWord += " " + numberToWords(minutes);

        // Seconds are spoken only when requested and not zero. "minit" is inserted only when
        // minutes were printed, so 14:05:30 in 24-hour mode reads "jam empat belas lima minit dan
        // tiga puluh detik", while 14:00:30 reads "jam empat belas dan tiga puluh detik".
        if (includeSeconds) {
            int seconds = cal.get(Calendar.SECOND);
            if (seconds != 0) {
                if (minutes > 0) {
                    timeWord += " minit";
                }
                timeWord += " dan " + numberToWords(seconds) + " detik";
            }
        }

        if (addPartOfDay) {
            // The day-part word is added only on the 12-hour clock. Because this text never
            // contains the midday or midnight words, a suffix is always added here, so 12:00 PM
            // reads "jam dua belas siang".
            if (!twentyFourHour) {
                timeWord = addPartOfDay(cal, timeWord);
            }
        }

        if (fullform) {
            timeWord = "Sekarang" + " " + timeWord;
        }

        return timeWord;
    }


    /**
     * Generate time words (in Indonesian)
     *
     * @param cal            Time to be spoken
     * @param twentyFourHour Whether the detailed form uses the 24-hour clock
     * @param formality      Whether it sounds formal or not
     * @param addPartOfDay   Whether or not to add a time of day ("morning", "evening" etc.)
     * @param fullform       Whether to prefix the time with "Sekarang"
     * @param includeSeconds Whether the detailed form includes seconds
     * @return written form of time
     */
    @Override
    public String formatTime(Calendar cal, boolean twentyFourHour, Formality formality, boolean addPartOfDay, boolean fullform, boolean includeSeconds) {

        String timeWord;
        // Any other formality, null included, goes to the detailed form.
        if (formality == Formality.COMMON) {
            timeWord = formatCommon(cal, fullform, addPartOfDay);
        } else {
            timeWord = formatDetailed(cal, twentyFourHour, includeSeconds, fullform, addPartOfDay);
        }

        // Capitalise first letter
        if (timeWord.length() > 0) {
            // Only the first character is upper-cased, using Indonesian locale rules: "jam satu"
            // becomes "Jam satu" and "tengah hari" becomes "Tengah hari", while a "Sekarang"
            // prefix is already capitalised.
            timeWord = timeWord.substring(0, 1).toUpperCase(new Locale("id")) + timeWord.substring(1);
        } else {
            timeWord = timeWord.trim();
        }

        return timeWord;
    }

    /**
     * Format number by Indonesian rules
     *
     * @param x number to be turned to words
     * @return the word representation of the number
     */
    private String numberToWords(int x) {
        // The cases run from 0 to 59, which covers every hour of either clock and every minute and
        // second the callers pass; any other value yields an empty string. Numbers 12 to 19 are
        // built with "belas" and 20 upward with "puluh" plus the unit word.
        switch (x) {
            case 0:
                return "nol";
            case 1:
                return "satu";
            case 2:
                return "dua";
            case 3:
                return "tiga";
            case 4:
                return "empat";
            case 5:
                return "lima";
            case 6:
                return "enam";
            case 7:
                return "tujuh";
            case 8:
                return "delapan";
            case 9:
                return "sembilan";
            case 10:
                return "sepuluh";
            case 11:
                return "sebelas";
            case 12:
                return "dua belas";
            case 13:
                return "tiga belas";
            case 14:
                return "empat belas";
            case 15:
                return "lima belas";
            case 16:
                return "enam belas";
            case 17:
                return "tujuh belas";
            case 18:
                return "delapan belas";
            case 19:
                return "sembilan belas";
            case 20:
                return "dua puluh";
            case 21:
                return "dua puluh satu";
            case 22:
                return "dua puluh dua";
            case 23:
                return "dua puluh tiga";
            case 24:
                return "dua puluh empat";
            case 25:
                return "dua puluh lima";
            case 26:
                return "dua puluh enam";
            case 27:
                return "dua puluh tujuh";
            case 28:
                return "dua puluh delapan";
            case 29:
                return "dua puluh sembilan";
            case 30:
                return "tiga puluh";
            case 31:
                return "tiga puluh satu";
            case 32:
                return "tiga puluh dua";
            case 33:
                return "tiga puluh tiga";
            case 34:
                return "tiga puluh empat";
            case 35:
                return "tiga puluh lima";
            case 36:
                return "tiga puluh enam";
            case 37:
                return "tiga puluh tujuh";
            case 38:
                return "tiga puluh delapan";
            case 39:
                return "tiga puluh sembilan";
            case 40:
                return "empat puluh";
            case 41:
                return "empat puluh satu";
            case 42:
                return "empat puluh dua";
            case 43:
                return "empat puluh tiga";
            case 44:
                return "empat puluh empat";
            case 45:
                return "empat puluh lima";
            case 46:
                return "empat puluh enam";
            case 47:
                return "empat puluh tujuh";
            case 48:
                return "empat puluh delapan";
            case 49:
                return "empat puluh sembilan";
            case 50:
                return "lima puluh";
            case 51:
                return "lima puluh satu";
            case 52:
                return "lima puluh dua";
            case 53:
                return "lima puluh tiga";
            case 54:
                return "lima puluh empat";
            case 55:
                return "lima puluh lima";
            case 56:
                return "lima puluh enam";
            case 57:
                return "lima puluh tujuh";
            case 58:
                return "lima puluh delapan";
            case 59:
                return "lima puluh sembilan";
            default:
                return "";
        }
    }

    /**
     * Wraps 12 to 1, so 12:45 reads "jam satu kurang seperempat".
     */
    private int nextHour(int hours) {
        // For inputs 1 to 12 the result also stays in 1 to 12, so 11 gives 12 and 12 gives 1.
        if (hours == 12)
            hours = 0;
        return hours + 1;
    }

}
