package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * Slovak time descriptions. The common form names the coming hour: štvrť na tri, pol tretej,
 * tri štvrte na tri, and counts other minutes after the hour or the half hour (päť minút po
 * druhej) or up to them (o desať minút pol tretej). Hours, minutes and seconds are feminine
 * nouns, so 1 and 2 read jedna and dve, and the noun takes one of three forms (1, 2-4, 5 and up).
 */
public class SlovakPhrasing extends AbstractTimeFormatter {

    // Feminine cardinals 0-19; compounds 21-59 are built from TENS and these.
    private static final String[] ONES = {"nula", "jedna", "dve", "tri", "štyri", "päť", "šesť", "sedem", "osem",
            "deväť", "desať", "jedenásť", "dvanásť", "trinásť", "štrnásť", "pätnásť", "šestnásť", "sedemnásť",
            "osemnásť", "devätnásť"};
    private static final String[] TENS = {"", "", "dvadsať", "tridsať", "štyridsať", "päťdesiat"};
    // Feminine ordinals in the genitive and locative, which share one form: pol tretej, po tretej.
    private static final String[] ORDINALS = {"", "jednej", "druhej", "tretej", "štvrtej", "piatej", "šiestej", "siedmej",
            "ôsmej", "deviatej", "desiatej", "jedenástej", "dvanástej"};

    /**
     * ... ráno
     * ... dopoludnia
     * ... popoludní
     * ... večer
     * ... v noci
     */
    private String partOfDaySuffix(Calendar cal) {
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 4 && hour <= 8) {
            return " ráno";
        } else if (hour >= 9 && hour <= 11) {
            return " dopoludnia";
        } else if (hour >= 12 && hour <= 17) {
            return " popoludní";
        } else if (hour >= 18 && hour <= 21) {
            return " večer";
        }
        return " v noci";
    }

    /**
     * e.g. štrnásť hodín a dvadsaťdva minút, or with seconds
     * tri hodiny, nula minút a päť sekúnd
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

        String timeDescription = count(hour, "hodina", "hodiny", "hodín");
        // As in the other formatters, zero minutes are stated only when seconds follow them.
        if (hasSeconds) {
            timeDescription += ", " + count(minutes, "minúta", "minúty", "minút")
                    + " a " + count(seconds, "sekunda", "sekundy", "sekúnd");
        } else if (minutes > 0) {
            timeDescription += " a " + count(minutes, "minúta", "minúty", "minút");
        }
        return timeDescription;
    }

    /**
     * štvrť na tri
     * pol tretej
     * tri štvrte na tri
     * poludnie
     * polnoc
     * päť minút po druhej
     * o desať minút pol tretej
     * päť minút po pol tretej
     * o päť minút tri
     */
    private String describeTime(Calendar cal) {
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        // The hour that quarters and halves lead up to: 12:30 gives pol jednej.
        int next = hour + 1;
        if (hour == 0) {
            hour = 12;
        }

        if (minutes == 0) {
            if (hour == 12) {
                return cal.get(Calendar.AM_PM) == Calendar.PM ? "poludnie" : "polnoc";
            }
            return count(hour, "hodina", "hodiny", "hodín");
        } else if (minutes == 15) {
            return "štvrť na " + accusative(next);
        } else if (minutes == 30) {
            return "pol " + ORDINALS[next];
        } else if (minutes == 45) {
            return "tri štvrte na " + accusative(next);
        } else if (minutes < 15) {
            return count(minutes, "minúta", "minúty", "minút") + " po " + ORDINALS[hour];
        } else if (minutes < 30) {
            return "o " + accusativeCount(30 - minutes) + " pol " + ORDINALS[next];
        } else if (minutes < 45) {
            return count(minutes - 30, "minúta", "minúty", "minút") + " po pol " + ORDINALS[next];
        }
        return "o " + accusativeCount(60 - minutes) + " " + numberWord(next);
    }

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Poludnie and polnoc already name the part of the day.
            if (showPartOfDay && !timeDescription.startsWith("poludnie") && !timeDescription.startsWith("polnoc")) {
                timeDescription += partOfDaySuffix(cal);
            }
        } else {
            timeDescription = describeHourMinute(cal, use24HourClock, hasSeconds);
            if (showPartOfDay && !use24HourClock) {
                timeDescription += partOfDaySuffix(cal);
            }
        }

        // The verb agrees with a leading count of two to four: sú tri hodiny, but je päť hodín
        // and je pol tretej.
        if (addSubject) {
            timeDescription = (timeDescription.matches("(dve|tri|štyri) .*") ? "Sú " : "Je ") + timeDescription;
        } else {
            timeDescription = timeDescription.substring(0, 1).toUpperCase(new Locale("sk")) + timeDescription.substring(1);
        }
        return timeDescription;
    }

    /**
     * Number with the noun form it governs: jedna hodina, dve hodiny, päť hodín. Compounds take
     * the last form whatever their last digit: dvadsaťdva minút.
     */
    private String count(int n, String one, String twoToFour, String many) {
        return numberWord(n) + " " + (n == 1 ? one : n >= 2 && n <= 4 ? twoToFour : many);
    }

    // After o: o jednu minútu, o dve minúty, o päť minút.
    private String accusativeCount(int n) {
        return n == 1 ? "jednu minútu" : count(n, "minúta", "minúty", "minút");
    }

    // After na: štvrť na jednu, štvrť na dve.
    private String accusative(int hour) {
        return hour == 1 ? "jednu" : numberWord(hour);
    }

    /**
     * Slovak feminine number word for 0-59. Compounds are one word, and in them one and two
     * read jeden and dva: dvadsaťjeden, dvadsaťdva.
     */
    private String numberWord(int n) {
        if (n < 20) {
            return ONES[n];
        }
        int unit = n % 10;
        return TENS[n / 10] + (unit == 0 ? "" : unit == 1 ? "jeden" : unit == 2 ? "dva" : ONES[unit]);
    }
}
