/*
 * Turns a Calendar into an Italian sentence for the time, in one of two forms chosen by the
 * Formality passed to formatTime. The common form goes through describeTime, which says quarters,
 * halves and spelled counts after the hour or before the next one. The detailed form goes through
 * describeHourMinute, which lists the hour, the minutes and optional seconds. Both forms build
 * their words from hourName, hourWithArticle, count and numberWord. These share the ONES and TENS
 * tables and cover 0-59 only. formatTime then adds the part of the day, and either the verb or a
 * capital first letter.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * Italian time descriptions. Hours take the feminine article (l'una, le due), so the sentence is
 * È l'una but Sono le due. The common form names 12 o'clock mezzogiorno or mezzanotte and uses e un
 * quarto, e mezza and meno un quarto; the detailed form reads hours, minutes and seconds.
 */
public class ItalianPhrasing extends AbstractTimeFormatter {

    /**
     * Words for 0-19, indexed by value; numberWord also takes the units 1-9 from here for
     * compounds, so the order must stay by value.
     */
    private static final String[] ONES = {"zero", "uno", "due", "tre", "quattro", "cinque", "sei", "sette", "otto",
            "nove", "dieci", "undici", "dodici", "tredici", "quattordici", "quindici", "sedici", "diciassette",
            "diciotto", "diciannove"};
    /**
     * Indexed by n / 10 for 20-59; the first two slots are never read because numberWord returns
     * from ONES below 20.
     */
    private static final String[] TENS = {"", "", "venti", "trenta", "quaranta", "cinquanta"};

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        // The common form always uses the 12-hour clock and never states seconds.
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Mezzogiorno and mezzanotte already name the part of the day.
            if (showPartOfDay && !timeDescription.startsWith("mezzo") && !timeDescription.startsWith("mezza")) {
                timeDescription += " " + partOfDay(cal);
            }
        } else {
            timeDescription = describeHourMinute(cal, use24HourClock, hasSeconds);
            // On the 12-hour clock 12 reads mezzogiorno or mezzanotte, which name the part of the day.
            if (showPartOfDay && !use24HourClock && cal.get(Calendar.HOUR) != 0) {
                timeDescription += " " + partOfDay(cal);
            }
        }

        // The verb agrees with the hour: plural after le, singular for l'una and the named hours.
        if (addSubject) {
            return (timeDescription.startsWith("le ") ? "Sono " : "È ") + timeDescription;
        }
        // Without the verb, the first letter is capitalized with the Italian locale, so l'una in
        // punto becomes L'una in punto; every path starts with an hour word, so the string is
        // never empty here.
        return timeDescription.substring(0, 1).toUpperCase(Locale.ITALIAN) + timeDescription.substring(1);
    }

    /**
     * le tre in punto
     * le quindici e dodici minuti
     * l'una e un minuto e venti secondi
     */
    private String describeHourMinute(Calendar cal, boolean use24HourClock, boolean hasSeconds) {
        // Calendar.HOUR runs 0-11 and HOUR_OF_DAY runs 0-23. The 24-hour branch can therefore
        // yield le zero at midnight, while the 12-hour branch turns 0 into 12.
        int hour = cal.get(Calendar.HOUR);
        if (use24HourClock) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12; // 0 on the 12-hour clock is 12, said mezzanotte
        }
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);
        // Zero seconds are left out.
        boolean saySeconds = hasSeconds && seconds != 0;

        // The 24-hour clock always uses the article form, so 12:00 reads le dodici; only the
        // 12-hour clock lets hourName say mezzogiorno or mezzanotte.
        String timeDescription = use24HourClock ? hourWithArticle(hour)
                : hourName(hour, cal.get(Calendar.AM_PM) == Calendar.PM);
        if (minutes != 0) {
            // For example, 15:12 on the 24-hour clock gives le quindici e dodici minuti, and a
            // single minute reads e un minuto through count.
            timeDescription += " e " + count(minutes, "minuto", "minuti");
        }
        if (saySeconds) {
            timeDescription += " e " + count(seconds, "secondo", "secondi");
        }
        // A full hour with nothing after it is said in punto.
        if (minutes == 0 && !saySeconds) {
            timeDescription += " in punto";
        }
        return timeDescription;
    }

    /**
     * le tre
     * le tre e un quarto
     * le tre e mezza
     * le quattro meno un quarto
     * le quattro meno dieci
     * mezzogiorno
     * mezzanotte
     */
    private String describeTime(Calendar cal) {
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        boolean pm = cal.get(Calendar.AM_PM) == Calendar.PM;
        if (hour == 0) {
            hour = 12;
        }
        // 12 wraps to 1. After 11 the next hour is in the other half of the day, so 11:45 AM
        // gives mezzogiorno meno un quarto.
        int nextHour = hour % 12 + 1;
        boolean nextPm = hour == 11 ? !pm : pm;

        if (minutes == 0) {
            return hourName(hour, pm);
        } else if (minutes == 15) {
            return hourName(hour, pm) + " e un quarto";
        } else if (minutes == 30) {
            return hourName(hour, pm) + " e mezza";
        } else if (minutes == 45) {
            return hourName(nextHour, nextPm) + " meno un quarto";
        } else if (minutes < 40) {
            return hourName(hour, pm) + " e " + numberWord(minutes);
        }
        return hourName(nextHour, nextPm) + " meno " + numberWord(60 - minutes);
    }

    /**
     * mezzogiorno or mezzanotte for 12, otherwise the hour with its article.
     */
    private String hourName(int hour, boolean pm) {
        if (hour == 12) {
            return pm ? "mezzogiorno" : "mezzanotte";
        }
        return hourWithArticle(hour);
    }

    private String hourWithArticle(int hour) {
        // One is singular and elided (l'una); every other value, 0 and 13-23 included, takes le
        // and the number word.
        return hour == 1 ? "l'una" : "le " + numberWord(hour);
    }

    /**
     * One takes the singular with un (un minuto), every other count the plural.
     */
    private String count(int n, String one, String many) {
        return n == 1 ? "un " + one : numberWord(n) + " " + many;
    }

    /**
     * di notte, di mattina, del pomeriggio, di sera, from the clock's own hour.
     */
    private String partOfDay(Calendar cal) {
        // Bands on HOUR_OF_DAY: 0-5 di notte, 6-11 di mattina, 12-17 del pomeriggio, 18-23 di
        // sera.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "di notte";
        } else if (hour < 12) {
            return "di mattina";
        } else if (hour < 18) {
            return "del pomeriggio";
        }
        return "di sera";
    }

    /**
     * Italian number word for 0-59. The tens drop their vowel before uno and otto (ventuno,
     * trentotto), and tre at the end takes an accent (ventitré).
     */
    private String numberWord(int n) {
        if (n < 20) {
            return ONES[n];
        }
        // n must stay within 0-59, since TENS has entries only up to index 5.
        String tens = TENS[n / 10];
        int unit = n % 10;
        if (unit == 0) {
            return tens;
        } else if (unit == 1 || unit == 8) {
            // Drops the final vowel of the tens word, so venti plus otto gives ventotto and trenta
            // plus uno gives trentuno.
            return tens.substring(0, tens.length() - 1) + ONES[unit];
        } else if (unit == 3) {
            return tens + "tré";
        }
        return tens + ONES[unit];
    }
}
