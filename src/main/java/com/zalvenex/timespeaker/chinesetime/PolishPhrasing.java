/*
 * Builds a Polish sentence for the time of a Calendar. formatTime picks describeTime for the
 * common form, which is always on the 12-hour clock and says an hour, a quarter, a half, or
 * minutes after or before an hour. It picks describeHourMinute for the detailed form, which lists
 * the hour ordinal, the minutes and the seconds. Counts go through count and numberWord, which
 * choose one of three noun forms and spell 0-59 from ONES and TENS. Hour names come from HOURS and
 * genitive. formatTime finally adds a part-of-day suffix and either Jest or a capital letter.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * Polish time descriptions. Hours are feminine ordinals (godzina trzecia). The common form uses
 * kwadrans po drugiej, wpół do trzeciej and za kwadrans trzecia, and counts other minutes after
 * the hour up to the half (pięć minut po drugiej) and before the next hour after it (za pięć
 * minut trzecia). Minutes and seconds are feminine: jedna minuta, dwie minuty, pięć minut,
 * and 22-24, 32-34 ... take minuty again.
 */
public class PolishPhrasing extends AbstractTimeFormatter {

    // Hours 0-23 as feminine ordinals in the nominative; the common form needs only 1-12.
    private static final String[] HOURS = {"zero", "pierwsza", "druga", "trzecia", "czwarta", "piąta", "szósta",
            "siódma", "ósma", "dziewiąta", "dziesiąta", "jedenasta", "dwunasta", "trzynasta", "czternasta",
            "piętnasta", "szesnasta", "siedemnasta", "osiemnasta", "dziewiętnasta", "dwudziesta",
            "dwudziesta pierwsza", "dwudziesta druga", "dwudziesta trzecia"};
    // Feminine cardinals 0-19; compounds 21-59 are built from TENS and these.
    private static final String[] ONES = {"zero", "jedna", "dwie", "trzy", "cztery", "pięć", "sześć", "siedem",
            "osiem", "dziewięć", "dziesięć", "jedenaście", "dwanaście", "trzynaście", "czternaście", "piętnaście",
            "szesnaście", "siedemnaście", "osiemnaście", "dziewiętnaście"};
    /**
     * Indexed by n / 10 for 20-59; slots 0 and 1 are unused because numberWord returns from ONES
     * below 20.
     */
    private static final String[] TENS = {"", "", "dwadzieścia", "trzydzieści", "czterdzieści", "pięćdziesiąt"};

    /**
     * ... rano
     * ... przed południem
     * ... w południe
     * ... po południu
     * ... wieczorem
     * ... w nocy
     */
    private String partOfDaySuffix(Calendar cal) {
        // Bands on HOUR_OF_DAY: 4-8 rano, 9-11 przed południem, exactly 12:00 w południe, the rest
        // of 12-17 po południu, 18-21 wieczorem, and 22-3 w nocy. Each suffix carries its own
        // leading space.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 4 && hour <= 8) {
            return " rano";
        } else if (hour >= 9 && hour <= 11) {
            return " przed południem";
        } else if (hour == 12 && cal.get(Calendar.MINUTE) == 0) {
            return " w południe";
        } else if (hour >= 12 && hour <= 17) {
            return " po południu";
        } else if (hour >= 18 && hour <= 21) {
            return " wieczorem";
        }
        return " w nocy";
    }

    /**
     * e.g. godzina czternasta, dwadzieścia dwie minuty, or with seconds
     * godzina trzecia, zero minut i pięć sekund
     */
    private String describeHourMinute(Calendar cal, boolean use24HourClock, boolean hasSeconds) {
        // HOURS covers 0-23, so HOUR_OF_DAY on the 24-hour clock indexes it directly; midnight
        // gives godzina zero.
        int hour = cal.get(Calendar.HOUR);
        if (use24HourClock) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12; // 0 on the 12-hour clock is said as 12
        }
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);

        String timeDescription = "godzina " + HOURS[hour];
        // As in the other formatters, zero minutes are stated only when seconds follow them.
        if (minutes > 0 || hasSeconds) {
            // With seconds on and zero minutes this reads zero minut, because count puts 0 in the
            // many form.
            timeDescription += ", " + count(minutes, "minuta", "minuty", "minut");
        }
        if (hasSeconds) {
            // Once hasSeconds is set, seconds are said even when zero, e.g. godzina trzecia, pięć
            // minut i zero sekund.
            timeDescription += " i " + count(seconds, "sekunda", "sekundy", "sekund");
        }
        return timeDescription;
    }

    /**
     * kwadrans po drugiej
     * wpół do trzeciej
     * za kwadrans trzecia
     * południe
     * północ
     * pięć minut po drugiej
     * za dwadzieścia minut trzecia
     */
    private String describeTime(Calendar cal) {
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        // The hour that halves and later minutes lead up to: 12:30 gives wpół do pierwszej.
        int next = hour + 1;
        // This runs after next is taken, so HOUR 0 (12 o'clock) leads to next 1 and HOUR 11 to
        // next 12. next therefore stays in 1-12, and HOURS and genitive only see 1-12 from this
        // method.
        if (hour == 0) {
            hour = 12;
        }

        if (minutes == 0) {
            if (hour == 12) {
                return cal.get(Calendar.AM_PM) == Calendar.PM ? "południe" : "północ";
            }
            return "godzina " + HOURS[hour];
        } else if (minutes == 15) {
            // Quarter past uses the current hour in the genitive: 2:15 gives kwadrans po drugiej.
            return "kwadrans po " + genitive(hour);
        } else if (minutes == 30) {
            return "wpół do " + genitive(next);
        } else if (minutes == 45) {
            return "za kwadrans " + HOURS[next];
        } else if (minutes < 30) {
            // Minutes 1-29 other than 15 count after the hour, e.g. 2:22 gives dwadzieścia dwie
            // minuty po drugiej.
            return count(minutes, "minuta", "minuty", "minut") + " po " + genitive(hour);
        }
        // After za the single minute is accusative: za jedną minutę trzecia.
        int left = 60 - minutes;
        // Minutes 31-59 other than 45 count down with the next hour in the nominative. For
        // example, 2:40 gives left 20 and za dwadzieścia minut trzecia.
        return "za " + (left == 1 ? "jedną minutę" : count(left, "minuta", "minuty", "minut")) + " " + HOURS[next];
    }

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Południe and północ already name the part of the day.
            if (showPartOfDay && !timeDescription.startsWith("południe") && !timeDescription.startsWith("północ")) {
                timeDescription += partOfDaySuffix(cal);
            }
        } else {
            timeDescription = describeHourMinute(cal, use24HourClock, hasSeconds);
            // Unlike the common form, the detailed 12-hour form keeps the suffix at 12 o'clock
            // too, so 12:00 PM reads godzina dwunasta w południe.
            if (showPartOfDay && !use24HourClock) {
                timeDescription += partOfDaySuffix(cal);
            }
        }

        if (addSubject) {
            timeDescription = "Jest " + timeDescription;
        } else {
            // Capitalization uses the Polish locale; every branch starts with a word, so the
            // string is never empty here.
            timeDescription = timeDescription.substring(0, 1).toUpperCase(new Locale("pl")) + timeDescription.substring(1);
        }
        return timeDescription;
    }

    // Genitive and locative of an hour 1-12, which share one form: po drugiej, do trzeciej.
    private String genitive(int hour) {
        // Drops the final a of the ordinal, and a stem ending in g takes iej. So druga gives
        // drugiej, while trzecia gives trzeciej and pierwsza gives pierwszej.
        String stem = HOURS[hour].substring(0, HOURS[hour].length() - 1);
        return stem + (stem.endsWith("g") ? "iej" : "ej");
    }

    /**
     * Number with the noun form it governs: 1 takes the singular, a last digit of 2-4 outside
     * 12-14 takes minuty (dwadzieścia dwie minuty), everything else minut (dwadzieścia jeden minut).
     */
    private String count(int n, String one, String twoToFour, String many) {
        int unit = n % 10;
        // For example, 22 has unit 2 outside 12-14 and takes minuty, and 12 falls in 12-14 and
        // takes minut. 21 is not 1, so it also takes minut, as does 0.
        String noun = n == 1 ? one : unit >= 2 && unit <= 4 && (n < 12 || n > 14) ? twoToFour : many;
        return numberWord(n) + " " + noun;
    }

    /**
     * Polish feminine number word for 0-59. In compounds one reads jeden: dwadzieścia jeden.
     */
    private String numberWord(int n) {
        if (n < 20) {
            return ONES[n];
        }
        int unit = n % 10;
        // Compounds are the tens word plus a space and the unit, e.g. 42 gives czterdzieści dwie,
        // while 50 gives pięćdziesiąt alone.
        return TENS[n / 10] + (unit == 0 ? "" : unit == 1 ? " jeden" : " " + ONES[unit]);
    }
}
