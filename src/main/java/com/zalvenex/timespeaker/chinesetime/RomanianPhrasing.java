/*
 * Builds a Romanian sentence for a Calendar's time. formatTime sends the common form to
 * describeTime, which works on the 12-hour clock with quarters, halves, and counts after the hour
 * up to 39 minutes or before the next hour from 40. It sends the detailed form to
 * describeHourMinute, which lists the hour, the minutes and nonzero seconds. Counts pass through
 * count, which adds the form for one, de and the feminine una, and through numberWord, which
 * spells 0-59 from ONES and TENS. formatTime then appends a part of day and either Este or a
 * capital letter.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * Romanian time descriptions, said with ora and the feminine numbers (ora două, ora douăsprezece).
 * The common form uses și un sfert, și jumătate and fără un sfert; the detailed form reads hours,
 * minutes and seconds, with de before the noun from twenty on (douăzeci de secunde).
 */
public class RomanianPhrasing extends AbstractTimeFormatter {

    private static final String[] ONES = {"zero", "unu", "două", "trei", "patru", "cinci", "șase", "șapte", "opt",
            "nouă", "zece", "unsprezece", "douăsprezece", "treisprezece", "paisprezece", "cincisprezece",
            "șaisprezece", "șaptesprezece", "optsprezece", "nouăsprezece"};
    /**
     * Indexed by n / 10 for 20-59; the first two entries are never read because numberWord returns
     * from ONES below 20.
     */
    private static final String[] TENS = {"", "", "douăzeci", "treizeci", "patruzeci", "cincizeci"};

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        // The common form always uses the 12-hour clock and never states seconds.
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Amiază and miezul nopții already name the part of the day.
            if (showPartOfDay && !(cal.get(Calendar.HOUR) == 0 && cal.get(Calendar.MINUTE) == 0)) {
                timeDescription += " " + partOfDay(cal);
            }
        } else {
            timeDescription = describeHourMinute(cal, use24HourClock, hasSeconds);
            // The detailed 12-hour form always adds the suffix, 12 o'clock included.
            if (showPartOfDay && !use24HourClock) {
                timeDescription += " " + partOfDay(cal);
            }
        }

        if (addSubject) {
            return "Este " + timeDescription;
        }
        return timeDescription.substring(0, 1).toUpperCase(new Locale("ro")) + timeDescription.substring(1);
    }

    /**
     * ora trei
     * ora cincisprezece și douăsprezece minute
     * ora unu și un minut și douăzeci și una de secunde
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

        // On the 24-hour clock 0 reads ora zero; hours use the plain number word, 1 included (ora
        // unu).
        String timeDescription = "ora " + numberWord(hour);
        if (minutes != 0) {
            // Minutes are not made feminine, so 21 stays douăzeci și unu de minute, while 1 reads
            // un minut.
            timeDescription += " și " + count(minutes, "un minut", "minute", false);
        }
        // Zero seconds are left out.
        if (hasSeconds && seconds != 0) {
            // Seconds are feminine: 21 gives douăzeci și una de secunde and 1 gives o secundă.
            timeDescription += " și " + count(seconds, "o secundă", "secunde", true);
        }
        return timeDescription;
    }

    /**
     * ora trei
     * ora trei și un sfert
     * ora trei și jumătate
     * ora patru fără un sfert
     * ora patru fără zece
     * amiază
     * miezul nopții
     */
    private String describeTime(Calendar cal) {
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        if (hour == 0) {
            hour = 12;
        }
        // 12 wraps to 1, so 12:45 gives ora unu fără un sfert.
        int nextHour = hour % 12 + 1;

        // Noon and midnight are named only at zero minutes; other minutes of the 12 o'clock hour
        // use ora douăsprezece.
        if (minutes == 0 && hour == 12) {
            return cal.get(Calendar.AM_PM) == Calendar.PM ? "amiază" : "miezul nopții";
        } else if (minutes == 0) {
            return "ora " + numberWord(hour);
        } else if (minutes == 15) {
            return "ora " + numberWord(hour) + " și un sfert";
        } else if (minutes == 30) {
            return "ora " + numberWord(hour) + " și jumătate";
        } else if (minutes == 45) {
            return "ora " + numberWord(nextHour) + " fără un sfert";
        } else if (minutes < 40) {
            return "ora " + numberWord(hour) + " și " + numberWord(minutes);
        }
        return "ora " + numberWord(nextHour) + " fără " + numberWord(60 - minutes);
    }

    /**
     * A count with its noun: one has its own form (un minut, o secundă), twenty and above take de
     * (douăzeci de minute), and a feminine noun turns a final unu into una (douăzeci și una de
     * secunde).
     */
    private String count(int n, String one, String many, boolean feminine) {
        if (n == 1) {
            return one;
        }
        String word = numberWord(n);
        // The final u of unu becomes a, turning douăzeci și unu into douăzeci și una; only
        // compounds reach this, since n == 1 has already returned.
        if (feminine && word.endsWith("unu")) {
            word = word.substring(0, word.length() - 1) + "a";
        }
        // Below twenty the noun follows directly (douăsprezece minute); from twenty on de is
        // inserted, 20 itself included.
        return word + (n >= 20 ? " de " : " ") + many;
    }

    /**
     * noaptea, dimineața, ziua (the hour of noon), după-amiaza, seara, from the clock's own hour.
     */
    private String partOfDay(Calendar cal) {
        // Bands on HOUR_OF_DAY: 0-4 noaptea, 5-11 dimineața, 12 ziua, 13-17 după-amiaza, 18-23
        // seara.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 5) {
            return "noaptea";
        } else if (hour < 12) {
            return "dimineața";
        } else if (hour == 12) {
            return "ziua";
        } else if (hour < 18) {
            return "după-amiaza";
        }
        return "seara";
    }

    /**
     * Romanian number word for 0-59, in the feminine forms used for hours, minutes and seconds
     * (două, douăsprezece, douăzeci și două).
     */
    private String numberWord(int n) {
        if (n < 20) {
            return ONES[n];
        }
        // n must stay within 0-59. Compounds join with și, so 42 gives patruzeci și două.
        return TENS[n / 10] + (n % 10 == 0 ? "" : " și " + ONES[n % 10]);
    }
}
