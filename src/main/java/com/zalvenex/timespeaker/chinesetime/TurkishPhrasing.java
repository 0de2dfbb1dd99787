/*
 * Turns a Calendar into a spoken Turkish time. formatTime chooses describeTime or
 * describeHourMinute and puts the partOfDay word in front. It then puts Saat in front or raises
 * the first letter using Turkish case rules. describeTime looks up the ACCUSATIVE and DATIVE
 * tables at hour minus one, so both tables must stay aligned with hours 1-12 in order.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * Turkish time descriptions, introduced by Saat. The common form puts the hour in the accusative
 * for minutes past it (üçü çeyrek geçiyor) and the next hour in the dative for minutes before it
 * (dörde on var), and says buçuk for the half hour; the detailed form reads the clock digits
 * (on beş sıfır beş). Part-of-day words come before the time (akşam sekiz).
 */
public class TurkishPhrasing extends AbstractTimeFormatter {

    private static final String[] ONES = {"sıfır", "bir", "iki", "üç", "dört", "beş", "altı", "yedi", "sekiz", "dokuz"};
    /**
     * Indexed by n / 10 for 10-59; index 0 is never read because n below 10 returns from ONES.
     */
    private static final String[] TENS = {"", "on", "yirmi", "otuz", "kırk", "elli"};
    /**
     * Hours 1-12 with the accusative and the dative suffix, following vowel harmony and the
     * consonant change of dört (dördü, dörde).
     */
    private static final String[] ACCUSATIVE = {"biri", "ikiyi", "üçü", "dördü", "beşi", "altıyı", "yediyi",
            "sekizi", "dokuzu", "onu", "on biri", "on ikiyi"};
    private static final String[] DATIVE = {"bire", "ikiye", "üçe", "dörde", "beşe", "altıya", "yediye", "sekize",
            "dokuza", "ona", "on bire", "on ikiye"};

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        // The common form always uses the 12-hour clock and never states seconds.
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Noon and midnight already carry their part-of-day word (öğlen on iki, gece on iki).
            if (showPartOfDay && !(cal.get(Calendar.HOUR) == 0 && cal.get(Calendar.MINUTE) == 0)) {
                // The part-of-day word goes in front, so 20:00 reads akşam sekiz.
                timeDescription = partOfDay(cal) + " " + timeDescription;
            }
        } else {
            timeDescription = describeHourMinute(cal, use24HourClock, hasSeconds);
            if (showPartOfDay && !use24HourClock) {
                timeDescription = partOfDay(cal) + " " + timeDescription;
            }
        }

        if (addSubject) {
            // Nothing is capitalized on this path because Saat already opens the sentence.
            return "Saat " + timeDescription;
        }
        // Turkish rules give the dotted capital: iki becomes İki.
        return timeDescription.substring(0, 1).toUpperCase(new Locale("tr")) + timeDescription.substring(1);
    }

    /**
     * üç
     * on beş on iki
     * on beş sıfır beş ve yirmi saniye
     */
    private String describeHourMinute(Calendar cal, boolean use24HourClock, boolean hasSeconds) {
        int hour = cal.get(Calendar.HOUR);
        if (use24HourClock) {
            // HOUR_OF_DAY gives 0 at midnight, which reads sıfır, so 00:05 becomes sıfır sıfır
            // beş.
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12; // 0 on the 12-hour clock is said as 12
        }
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);
        // Zero seconds are left out.
        boolean saySeconds = hasSeconds && seconds != 0;

        String timeDescription = numberWord(hour);
        // A full hour is the hour alone; otherwise the minutes are read as two digits, so 15:05
        // gives on beş sıfır beş and 15:00 with seconds on beş sıfır sıfır.
        if (minutes != 0 || saySeconds) {
            timeDescription += " " + (minutes < 10 ? "sıfır " : "") + numberWord(minutes);
        }
        // Nouns after a number stay singular (yirmi saniye).
        if (saySeconds) {
            timeDescription += " ve " + numberWord(seconds) + " saniye";
        }
        return timeDescription;
    }

    /**
     * üç
     * üçü çeyrek geçiyor
     * üç buçuk
     * dörde çeyrek var
     * üçü on geçiyor
     * dörde on var
     * öğlen on iki
     * gece on iki
     */
    private String describeTime(Calendar cal) {
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        // Calendar.HOUR gives 0 at noon and midnight; turning it into 12 keeps the table index at
        // hour - 1 = 11.
        if (hour == 0) {
            hour = 12;
        }
        // 12 wraps to 1, so 12:45 gives bire çeyrek var.
        int nextHour = hour % 12 + 1;

        // For 12:00, partOfDay returns öğlen at noon and gece at midnight.
        if (minutes == 0 && hour == 12) {
            return partOfDay(cal) + " on iki";
        } else if (minutes == 0) {
            return numberWord(hour);
        } else if (minutes == 15) {
            // At 3:15 this reads ACCUSATIVE[2], giving üçü çeyrek geçiyor.
            return ACCUSATIVE[hour - 1] + " çeyrek geçiyor";
        } else if (minutes == 30) {
            return numberWord(hour) + " buçuk";
        } else if (minutes == 45) {
            // At 3:45, nextHour 4 reads DATIVE[3], giving dörde çeyrek var.
            return DATIVE[nextHour - 1] + " çeyrek var";
        } else if (minutes < 30) {
            // Minutes 1-29 other than 15 count past the hour, so 3:10 is üçü on geçiyor.
            return ACCUSATIVE[hour - 1] + " " + numberWord(minutes) + " geçiyor";
        }
        // Minutes 31-59 other than 45 count down to the next hour: 3:40 leaves 20, giving dörde
        // yirmi var.
        return DATIVE[nextHour - 1] + " " + numberWord(60 - minutes) + " var";
    }

    /**
     * gece, sabah, öğlen, öğleden sonra, akşam, from the clock's own hour.
     */
    private String partOfDay(Calendar cal) {
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Hours 22-23 and 0-4 fall through to gece; 12 alone is öğlen and 13-17 is öğleden sonra.
        if (hour >= 5 && hour < 12) {
            return "sabah";
        } else if (hour == 12) {
            return "öğlen";
        } else if (hour > 12 && hour < 18) {
            return "öğleden sonra";
        } else if (hour >= 18 && hour < 22) {
            return "akşam";
        }
        return "gece";
    }

    /**
     * Turkish number word for 0-59 (yirmi bir, elli dokuz).
     */
    private String numberWord(int n) {
        if (n < 10) {
            return ONES[n];
        }
        // n must be 0-59. For 37, TENS[3] otuz plus ONES[7] yedi gives otuz yedi; 30 is otuz
        // alone.
        return TENS[n / 10] + (n % 10 == 0 ? "" : " " + ONES[n % 10]);
    }
}
