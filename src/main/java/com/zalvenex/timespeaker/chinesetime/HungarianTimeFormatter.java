/*
 * Turns a Calendar time into a spoken Hungarian phrase and capitalises its first letter. The
 * COMMON formality goes to exactTimeText, which works on the 12-hour fields and names noon and
 * midnight with their own words. Every other formality goes to timeText, which can read the
 * 24-hour field instead. Both builders share the quarter forms negyed, fél and háromnegyed counted
 * toward nextHour, the numeral table in numberWord, an optional day-period prefix from dayPeriod
 * and an optional "A pontos idő" lead.
 */
package com.zalvenex.timespeaker.chinesetime;

import java.util.Calendar;
import java.util.Locale;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;

public class HungarianTimeFormatter extends AbstractTimeFormatter {

    @Override
    public String formatTime(Calendar calendar, boolean use24, Formality formality, boolean needAm, boolean addExact, boolean needSecond) {
        String result;
        if (formality == Formality.COMMON) {
            result = exactTimeText(calendar, addExact, needAm);
        } else {
            result = timeText(calendar, use24, addExact, needAm);
        }

        // The Hungarian locale governs upper-casing of accented first letters; an empty result is
        // returned as is, since substring(0, 1) would throw on it.
        return (result.length() > 0 ? result.substring(0, 1).toUpperCase(new Locale("hu")) + result.substring(1) : result);
    }

    /**
     * The quarter forms count toward the next hour, so 8:15 gives "negyed kilenc". Midnight in
     * 12-hour mode stays at hour 0.
     */
    private String timeText(Calendar c, boolean use24, boolean addExact, boolean needAm) {
        // h starts as the 12-hour field and is replaced by HOUR_OF_DAY in 24-hour mode; in 12-hour
        // mode only the PM hour 0 becomes 12.
        int h = c.get(Calendar.HOUR);
        int m = c.get(Calendar.MINUTE);
        int p = c.get(Calendar.AM_PM);

        String result;
        if (use24) {
            h = c.get(Calendar.HOUR_OF_DAY);
        } else if (h == 0 && p == Calendar.PM) {
            h = 12;
        }

        if (m == 0) {// 8:00
            result = numberWord(h) + " óra";
        } else if (m == 15) {       // 8:15
            result = "negyed " + numberWord(nextHour(h));
        } else if (m == 30) {// 8:30
            // In 24-hour mode nextHour(23) is 24, so 23:30 gives fél huszonnégy.
            result = "fél " + numberWord(nextHour(h));
        } else if (m == 45) {       // 8:45
            result = "háromnegyed " + numberWord(nextHour(h));
        } else {// 8:14, 8:16
            // Every other minute is read literally; for example 8:14 gives nyolc óra tizennégy
            // perc.
            result = numberWord(h) + " óra " + numberWord(m) + " perc";
        }

        // In 24-hour mode needAm has no effect.
        if (needAm && !use24) result = dayPeriod(c) + " " + result;
        return addExact ? "A pontos idő" + " " + result : result;
    }

    /**
     * Uses the same quarter and literal forms as timeText but always on the 12-hour clock, and
     * adds the day-period prefix whenever needAm is set, regardless of clock mode.
     */
    private String exactTimeText(Calendar c, boolean addExact, boolean needAm) {
        String result;

        int h = c.get(Calendar.HOUR);
        int m = c.get(Calendar.MINUTE);

        // HOUR is 0 at both noon and midnight, so after this step noon has h 12 while midnight
        // keeps 0.
        if (h == 0 && c.get(Calendar.AM_PM) == Calendar.PM) {
            h = 12;
        }

        if (m == 0) {// 8:00
            if (h == 12 || h == 0) {// 12 = dél, 0 = éjfél
                result = c.get(Calendar.AM_PM) == Calendar.PM ? "dél" : "éjfél";
                needAm = false;// "dél" and "éjfél" already name the part of the day
            } else {
                result = numberWord(h) + " óra";
            }
        } else if (m == 15) {// 8:15
            // Quarter forms name the next hour: 11:15 gives negyed tizenkét, and 12:45 PM gives
            // háromnegyed egy because nextHour wraps 12 to 1.
            result = "negyed " + numberWord(nextHour(h));
        } else if (m == 30) {// 8:30
            result = "fél " + numberWord(nextHour(h));
        } else if (m == 45) {// 8:45
            result = "háromnegyed " + numberWord(nextHour(h));
        } else if (m >= 1 && m <= 14 || m >= 16 && m <= 29 || m >= 31 && m <= 44 || m >= 46 && m <= 59) { // 01, 02, ..., 14, 16, 17, ..., 29, 31, ..., 44, 46, ..., 59
            result = numberWord(h) + " óra " + numberWord(m) + " perc";
        } else {
            result = "";
        }

        // Because needAm was cleared above, dél and éjfél never get a period word.
        if (needAm) result = dayPeriod(c) + " " + result;
        return addExact ? "A pontos idő" + " " + result : result;
    }
    
    /**
     * Reads the 12-hour clock. In AM, 0–3 is night, 4–7 dawn, 8–9 morning and 10–11 forenoon. In
     * PM, 0–5 (the noon hour on) is afternoon, 6–9 evening and every other hour night.
     */
    private String dayPeriod(Calendar c) {
        int h = c.get(Calendar.HOUR);
        int m = c.get(Calendar.MINUTE);
        String result = "";

        if (c.get(Calendar.AM_PM) == Calendar.PM) {
            // Since m >= 0 always holds, the whole of 12:00–12:59 PM counts as délután.
            if (h >= 1 && h < 6 || h == 0 && m >= 0) {
                result = "délután";
            } else if (h >= 6 && h < 10) {
                result = "este";
            } else {
                result = "éjjel";
            }
        } else {
            if (h >= 1 && h < 4 || h == 0 && m >= 0) {
                result = "éjjel";
            } else if (h >= 4 && h < 8) {
                result = "hajnali";
            } else if (h >= 8 && h < 10) {
                result = "reggel";
            } else if (h >= 10 && h < 12) {
                result = "délelőtt";
            }
        }

        return result;
    }

    /**
     * Wraps 12 to 1 for the 12-hour clock; every other value, including 23 in 24-hour mode, simply
     * gains one.
     */
    private int nextHour(int h) {
        return h == 12 ? 1 : h + 1;
    }
    
    /**
     * Maps 0–59 to Hungarian numerals, covering minutes and hours up to the 24 that nextHour can
     * return; any other value gives an empty string.
     */
    private String numberWord(int number) {
        switch (number) {
        case 0:
        	return "nulla";
        case 1:
        	return "egy";
        case 2:
        	return "kettő";
        case 3:
        	return "három";
        case 4:
        	return "négy";
        case 5:
        	return "öt";
        case 6:
        	return "hat";
        case 7:
        	return "hét";
        case 8:
        	return "nyolc";
        case 9:
        	return "kilenc";
        case 10:
        	return "tíz";
        case 11:
        	return "tizenegy";
        case 12:
        	return "tizenkét";
        case 13:
        	return "tizenhárom";
        case 14:
        	return "tizennégy";
        case 15:
        	return "tizenöt";
        case 16:
        	return "tizenhat";
        case 17:
        	return "tizenhét";
        case 18:
        	return "tizennyolc";
        case 19:
        	return "tizenkilenc";
        case 20:
        	return "húsz";
        case 21:
        	return "huszonegy";
        case 22:
        	return "huszonkettő";
        case 23:
        	return "huszonhárom";
        case 24:
        	return "huszonnégy";
        case 25:
        	return "huszonöt";
        case 26:
        	return "huszonhat";
        case 27:
        	return "huszonhét";
        case 28:
        	return "huszonnyolc";
        case 29:
        	return "huszonkilenc";
        case 30:
        	return "harminc";
        case 31:
        	return "harmincegy";
        case 32:
        	return "harminckettő";
        case 33:
        	return "harminchárom";
        case 34:
        	return "harmincnégy";
        case 35:
        	return "harmincöt";
        case 36:
        	return "harminchat";
        case 37:
        	return "harminchét";
        case 38:
        	return "harmincnyolc";
        case 39:
        	return "harminckilenc";
        case 40:
        	return "negyven";
        case 41:
        	return "negyvenegy";
        case 42:
        	return "negyvenkettő";
        case 43:
        	return "negyvenhárom";
        case 44:
        	return "negyvennégy";
        case 45:
        	return "negyvenöt";
        case 46:
        	return "negyvenhat";
        case 47:
        	return "negyvenhét";
        case 48:
        	return "negyvennyolc";
        case 49:
        	return "negyvenkilenc";
        case 50:
        	return "ötven";
        case 51:
        	return "ötvenegy";
        case 52:
        	return "ötvenkét";
        case 53:
        	return "ötvenhárom";
        case 54:
        	return "ötvennégy";
        case 55:
        	return "ötvenöt";
        case 56:
        	return "ötvenhat";
        case 57:
        	return "ötvenhét";
        case 58:
        	return "ötvennyolc";
        case 59:
        	return "ötvenkilenc";
    default:
        return "";
        }
    }
}
