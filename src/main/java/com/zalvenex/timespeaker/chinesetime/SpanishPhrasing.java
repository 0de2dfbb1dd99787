/*
 * Turns a Calendar into a spoken Spanish time. formatTime picks the common form (describeTime,
 * which hands the last 25 minutes of the hour to toNextHour) or the detailed form
 * (describeHourMinute), and appends the part of the day. It then either puts Es or Son in front or
 * raises the first letter. hourWithArticle, count and numberWord supply the words, and numberWord
 * and toNextHour are protected so a subclass can replace them.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * Spanish time descriptions as said in Spain. Hours take the feminine article (la una, las dos),
 * so the sentence is Es la una but Son las dos. The common form uses y cuarto, y media and counts
 * down to the next hour with menos (las cuatro menos cuarto); the detailed form reads hours,
 * minutes and seconds.
 */
public class SpanishPhrasing extends AbstractTimeFormatter {

    private static final String[] WORDS = {"cero", "uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho",
            "nueve", "diez", "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete", "dieciocho",
            "diecinueve", "veinte", "veintiuno", "veintidós", "veintitrés", "veinticuatro", "veinticinco",
            "veintiséis", "veintisiete", "veintiocho", "veintinueve"};
    /**
     * Index n / 10 is only read for n from 30 to 59, because WORDS covers everything below 30.
     */
    private static final String[] TENS = {"", "", "", "treinta", "cuarenta", "cincuenta"};

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        // The common form always uses the 12-hour clock and never states seconds.
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Mediodía and medianoche already name the part of the day.
            if (showPartOfDay && !timeDescription.startsWith("medi")) {
                timeDescription += " " + partOfDay(cal);
            }
        } else {
            timeDescription = describeHourMinute(cal, use24HourClock, hasSeconds);
            if (showPartOfDay && !use24HourClock) {
                timeDescription += " " + partOfDay(cal);
            }
        }

        // The verb agrees with what comes first: singular for la una, un cuarto and the named
        // hours, plural otherwise.
        if (addSubject) {
            // The un prefix catches un cuarto para and uno para from the Americas subclass.
            // Because la is checked with its space, las never matches, so las tres takes Son.
            boolean singular = timeDescription.startsWith("la ") || timeDescription.startsWith("un")
                    || timeDescription.startsWith("medi");
            return (singular ? "Es " : "Son ") + timeDescription;
        }
        // Without a subject only the first letter is raised, using Spanish case rules: las tres y
        // cuarto becomes Las tres y cuarto.
        return timeDescription.substring(0, 1).toUpperCase(new Locale("es")) + timeDescription.substring(1);
    }

    /**
     * las tres en punto
     * las quince y doce minutos
     * la una y un minuto y veinte segundos
     */
    private String describeHourMinute(Calendar cal, boolean use24HourClock, boolean hasSeconds) {
        int hour = cal.get(Calendar.HOUR);
        if (use24HourClock) {
            // HOUR_OF_DAY runs 0-23, so 21:00 reads las veintiuna through hourWithArticle.
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12; // 0 on the 12-hour clock is said as 12
        }
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);
        // Zero seconds are left out.
        boolean saySeconds = hasSeconds && seconds != 0;

        // 3:12:20 with seconds builds las tres, then y doce minutos, then y veinte segundos.
        String timeDescription = hourWithArticle(hour);
        if (minutes != 0) {
            timeDescription += " y " + count(minutes, "minuto", "minutos");
        }
        if (saySeconds) {
            timeDescription += " y " + count(seconds, "segundo", "segundos");
        }
        // A full hour with nothing after it is said en punto.
        if (minutes == 0 && !saySeconds) {
            timeDescription += " en punto";
        }
        return timeDescription;
    }

    /**
     * las tres
     * las tres y cuarto
     * las tres y media
     * las tres y veinte
     * las cuatro menos cuarto
     * mediodía
     * medianoche
     */
    private String describeTime(Calendar cal) {
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        if (hour == 0) {
            hour = 12;
        }
        // 12 wraps to 1, so 12:45 counts down to la una.
        int nextHour = hour % 12 + 1;

        // This holds only at exactly 12:00; 12:15 is las doce y cuarto. AM_PM tells midday (PM)
        // from midnight (AM).
        if (minutes == 0 && hour == 12) {
            return cal.get(Calendar.AM_PM) == Calendar.PM ? "mediodía" : "medianoche";
        } else if (minutes == 0) {
            return hourWithArticle(hour);
        } else if (minutes == 15) {
            return hourWithArticle(hour) + " y cuarto";
        } else if (minutes == 30) {
            return hourWithArticle(hour) + " y media";
        } else if (minutes < 35) {
            return hourWithArticle(hour) + " y " + numberWord(minutes);
        }
        return toNextHour(60 - minutes, hourWithArticle(nextHour));
    }

    /**
     * The minutes before the next hour: las cuatro menos cuarto, las cuatro menos diez.
     */
    protected String toNextHour(int minutesLeft, String nextHour) {
        // Coming from describeTime, minutesLeft is 1 to 25, and 15 reads cuarto with no number.
        return nextHour + " menos " + (minutesLeft == 15 ? "cuarto" : numberWord(minutesLeft));
    }

    /**
     * la una, las dos ... las veintiuna; hours are feminine.
     */
    private String hourWithArticle(int hour) {
        if (hour == 1) {
            return "la una";
        }
        String word = numberWord(hour);
        // Hours ending in uno take the feminine a, so veintiuno becomes las veintiuna. Hour 1
        // returns early because it takes the singular la.
        return "las " + (word.endsWith("uno") ? word.substring(0, word.length() - 1) + "a" : word);
    }

    /**
     * Uno shortens before the noun (un minuto, veintiún minutos, treinta y un minutos).
     */
    private String count(int n, String one, String many) {
        String word = numberWord(n);
        // veintiún needs its accent, so it is spelled out. Other uno endings just drop the o, so
        // treinta y uno becomes treinta y un. The noun is singular only for exactly 1.
        if (word.equals("veintiuno")) {
            word = "veintiún";
        } else if (word.endsWith("uno")) {
            word = word.substring(0, word.length() - 1);
        }
        return word + " " + (n == 1 ? one : many);
    }

    /**
     * de la madrugada, de la mañana, del mediodía, de la tarde, de la noche, from the clock's own
     * hour.
     */
    private String partOfDay(Calendar cal) {
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Hour 0 falls through to de la noche along with 20-23; 1-5 is madrugada and 13-19 is
        // tarde. For 15:00 this gives las tres de la tarde.
        if (hour >= 1 && hour < 6) {
            return "de la madrugada";
        } else if (hour >= 6 && hour < 12) {
            return "de la mañana";
        } else if (hour == 12) {
            return "del mediodía";
        } else if (hour > 12 && hour < 20) {
            return "de la tarde";
        }
        return "de la noche";
    }

    /**
     * Spanish number word for 0-59, masculine (uno, veintiuno, treinta y uno).
     */
    protected String numberWord(int n) {
        if (n < 30) {
            return WORDS[n];
        }
        // n must be 0-59. For 47, TENS[4] cuarenta plus y siete gives cuarenta y siete; for 40,
        // nothing is added.
        return TENS[n / 10] + (n % 10 == 0 ? "" : " y " + WORDS[n % 10]);
    }
}
