/*
 * Builds spoken Czech time phrases from a Calendar, either in the common form that names quarters
 * and halves of the coming hour, or in the detailed form that counts hours, minutes and seconds.
 * formatTime chooses the form, may add a part-of-day suffix, then either puts Je or Jsou in front
 * or capitalises the first letter. Every count goes through count(), which joins numberWord() to
 * one of three noun forms. All words, including numberWord, are protected, so a subclass that
 * replaces them changes every phrase, the part-of-day suffixes and the Je/Jsou test together.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * Czech time descriptions. The common form names the coming hour: čtvrt na tři, půl třetí,
 * tři čtvrtě na tři, and counts other minutes after the hour or the half hour (pět minut po
 * druhé) or up to them (za deset minut půl třetí). Hours, minutes and seconds are feminine
 * nouns, so 1 and 2 read jedna and dvě, and the noun takes one of three forms (1, 2-4, 5 and up).
 * SlovakPhrasing puts the same phrases together from its own words in the protected fields.
 */
public class CzechPhrasing extends AbstractTimeFormatter {

    // Feminine cardinals 0-19; compounds 21-59 are built from TENS and these.
    private static final String[] ONES = {"nula", "jedna", "dvě", "tři", "čtyři", "pět", "šest", "sedm", "osm",
            "devět", "deset", "jedenáct", "dvanáct", "třináct", "čtrnáct", "patnáct", "šestnáct", "sedmnáct",
            "osmnáct", "devatenáct"};
    /**
     * Indexed by n / 10 for 20-59, so the first two slots are never read; numbers below 20 come
     * from ONES.
     */
    private static final String[] TENS = {"", "", "dvacet", "třicet", "čtyřicet", "padesát"};
    // Feminine ordinals in the genitive and locative, which share one form: půl třetí, po třetí.
    protected String[] ordinals = {"", "jedné", "druhé", "třetí", "čtvrté", "páté", "šesté", "sedmé",
            "osmé", "deváté", "desáté", "jedenácté", "dvanácté"};
    // Noun forms after 1, 2-4 and 5 and up.
    protected String[] hourForms = {"hodina", "hodiny", "hodin"};
    protected String[] minuteForms = {"minuta", "minuty", "minut"};
    protected String[] secondForms = {"sekunda", "sekundy", "sekund"};
    // One minute after the word that counts down (za jednu minutu).
    protected String oneMinute = "jednu minutu";
    protected String forenoon = "dopoledne";
    // Twelve o'clock sharp: dvanáct hodin v poledne.
    protected String atNoon = "v poledne";
    protected String afternoon = "odpoledne";
    protected String quarter = "čtvrt";
    protected String half = "půl";
    protected String threeQuarters = "tři čtvrtě";
    // Counts down the minutes: za deset minut půl třetí.
    protected String in = "za";
    protected String noon = "poledne";
    protected String midnight = "půlnoc";
    // The verb before a count of two to four; any other time takes Je.
    protected String are = "Jsou";
    /**
     * Used only to upper-case the first letter when no subject is put in front.
     */
    protected Locale locale = new Locale("cs");

    /**
     * ... ráno
     * ... dopoledne
     * ... v poledne
     * ... odpoledne
     * ... večer
     * ... v noci
     */
    private String partOfDaySuffix(Calendar cal) {
        // Hours 4-8 are ráno, 9-11 forenoon, only 12:00 exactly atNoon, 12:01 to 17:59 afternoon,
        // 18-21 večer, and everything else (22 to 3) v noci.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 4 && hour <= 8) {
            return " ráno";
        } else if (hour >= 9 && hour <= 11) {
            return " " + forenoon;
        } else if (hour == 12 && cal.get(Calendar.MINUTE) == 0) {
            return " " + atNoon;
        } else if (hour >= 12 && hour <= 17) {
            return " " + afternoon;
        } else if (hour >= 18 && hour <= 21) {
            return " večer";
        }
        return " v noci";
    }

    /**
     * e.g. čtrnáct hodin a dvacet dva minut, or with seconds
     * tři hodiny, nula minut a pět sekund
     */
    private String describeHourMinute(Calendar cal, boolean use24HourClock, boolean hasSeconds) {
        // HOUR runs 0-11, so 12 AM and 12 PM both come back as 0 here.
        int hour = cal.get(Calendar.HOUR);
        if (use24HourClock) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12; // 0 on the 12-hour clock is said as 12
        }
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);

        // A zero count takes the third form, so 0:00 on the 24-hour clock reads nula hodin.
        String timeDescription = count(hour, hourForms);
        // As in the other formatters, zero minutes are stated only when seconds follow them.
        if (hasSeconds) {
            timeDescription += ", " + count(minutes, minuteForms) + " a " + count(seconds, secondForms);
        } else if (minutes > 0) {
            timeDescription += " a " + count(minutes, minuteForms);
        }
        return timeDescription;
    }

    /**
     * čtvrt na tři
     * půl třetí
     * tři čtvrtě na tři
     * poledne
     * půlnoc
     * pět minut po druhé
     * za deset minut půl třetí
     * pět minut po půl třetí
     * za pět minut tři
     */
    private String describeTime(Calendar cal) {
        // HOUR is 0-11 here, so next is always 1-12 and stays a valid ordinals index even after
        // hour is turned into 12 below.
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        // The hour that quarters and halves lead up to: 12:30 gives půl jedné.
        int next = hour + 1;
        if (hour == 0) {
            hour = 12;
        }

        if (minutes == 0) {
            if (hour == 12) {
                // 12:00 PM is poledne and 12:00 AM půlnoc; this leaves out the number and its
                // noun.
                return cal.get(Calendar.AM_PM) == Calendar.PM ? noon : midnight;
            }
            return count(hour, hourForms);
        } else if (minutes == 15) {
            return quarter + " na " + accusative(next);
        } else if (minutes == 30) {
            return half + " " + ordinals[next];
        } else if (minutes == 45) {
            return threeQuarters + " na " + accusative(next);
        } else if (minutes < 15) {
            // Minutes 1-14 count after the current hour, 2:05 giving pět minut po druhé; at 12:05
            // hour is 12 and gives po dvanácté.
            return count(minutes, minuteForms) + " po " + ordinals[hour];
        } else if (minutes < 30) {
            // Minutes 16-29 count down to the half, 2:20 giving za + accusativeCount(10) = za
            // deset minut půl třetí.
            return in + " " + accusativeCount(30 - minutes) + " " + half + " " + ordinals[next];
        } else if (minutes < 45) {
            // Minutes 31-44 count after the half, 2:40 giving deset minut po půl třetí.
            return count(minutes - 30, minuteForms) + " po " + half + " " + ordinals[next];
        }
        // Minutes 46-59 count down to the next hour, 2:50 giving za deset minut tři and 2:59 za
        // jednu minutu tři.
        return in + " " + accusativeCount(60 - minutes) + " " + numberWord(next);
    }

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Poledne and půlnoc already name the part of the day.
            if (showPartOfDay && !timeDescription.startsWith(noon) && !timeDescription.startsWith(midnight)) {
                timeDescription += partOfDaySuffix(cal);
            }
        } else {
            timeDescription = describeHourMinute(cal, use24HourClock, hasSeconds);
            if (showPartOfDay && !use24HourClock) {
                timeDescription += partOfDaySuffix(cal);
            }
        }

        // The verb agrees with a leading count of two to four: jsou tři hodiny, but je pět hodin
        // and je půl třetí.
        if (addSubject) {
            // The pattern is built from numberWord so that it follows a subclass's own words, and
            // matches() needs the whole string, so a count must be followed by a space: tři čtvrtě
            // na tři gets Jsou, while dvacet dva minut starts with dvacet and gets Je.
            String twoToFour = "(" + numberWord(2) + "|" + numberWord(3) + "|" + numberWord(4) + ") .*";
            timeDescription = (timeDescription.matches(twoToFour) ? are : "Je") + " " + timeDescription;
        } else {
            // Without a subject, the first letter is upper-cased using the Czech locale.
            timeDescription = timeDescription.substring(0, 1).toUpperCase(locale) + timeDescription.substring(1);
        }
        return timeDescription;
    }

    /**
     * Number with the noun form it governs: jedna hodina, dvě hodiny, pět hodin. Compounds take
     * the last form whatever their last digit: dvacet dva minut.
     */
    private String count(int n, String[] forms) {
        // Zero and every n of 5 or more, compounds included, take forms[2], so nula minut and
        // dvacet dva minut use the same form.
        return numberWord(n) + " " + (n == 1 ? forms[0] : n >= 2 && n <= 4 ? forms[1] : forms[2]);
    }

    // After za: za jednu minutu, za dvě minuty, za pět minut.
    private String accusativeCount(int n) {
        // Only the count of one changes after za; counts from 2 upward keep the same form as in
        // count().
        return n == 1 ? oneMinute : count(n, minuteForms);
    }

    // After na: čtvrt na jednu, čtvrt na dvě.
    private String accusative(int hour) {
        // Gets 1-12 from describeTime, so 12:15 gives čtvrt na jednu and 2:45 tři čtvrtě na tři.
        return hour == 1 ? "jednu" : numberWord(hour);
    }

    /**
     * Czech feminine number word for 0-59. In compounds two reads dva: dvacet dva.
     */
    protected String numberWord(int n) {
        // n must lie in 0-59; 60 or more would run past the end of TENS.
        if (n < 20) {
            return ONES[n];
        }
        int unit = n % 10;
        // 22 gives dvacet dva, 21 dvacet jedna and 30 třicet, because a zero unit adds nothing.
        return TENS[n / 10] + (unit == 0 ? "" : unit == 2 ? " dva" : " " + ONES[unit]);
    }
}
