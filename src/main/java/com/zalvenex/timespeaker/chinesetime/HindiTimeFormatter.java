/*
 * Turns a Calendar time into a spoken Hindi phrase in one of two styles, chosen by formality. The
 * COMMON style, built by commonTimeText, uses fractional and countdown forms such as सवा, पौने and
 * "बजने में … बाकी". It can be prefixed with a day-period word from dayPeriod. The other style,
 * built by fullTimeText, reads hours, minutes and optionally seconds literally in 12- or 24-hour
 * form, with its own fixed period prefixes. Both builders share numberWord for numerals 0 to 59
 * and append है or हैं when a full sentence is requested.
 */
package com.zalvenex.timespeaker.chinesetime;

import java.util.Calendar;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;

public class HindiTimeFormatter extends AbstractTimeFormatter {

    @Override
    public String formatTime(Calendar calendar, boolean is24Hour, Formality formality, boolean needAm, boolean saySentence, boolean needSeconds) {
        String result;
        if (formality == Formality.COMMON) {
            result = commonTimeText(calendar, saySentence);
            // dayPeriod returns an empty string at exactly 0:00 and 12:00, where commonTimeText
            // already says दोपहर or आधी रात, so the prefix is then just a space.
            if (needAm)
                result = dayPeriod(calendar) + " " + result;
        } else {
            result = fullTimeText(calendar, is24Hour, needSeconds, saySentence);
            // The prefix is added only in 12-hour mode, and every AM hour, including those before
            // five in the morning, gets सुबह के.
            if (needAm && !is24Hour) {
                // Before six in the evening PM is दोपहर, as dayPeriod has it.
                if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
                    result = (calendar.get(Calendar.HOUR_OF_DAY) < 18 ? "दोपहर के " : "शाम के ") + result;
                } else {
                    result = "सुबह के " + result;
                }
            }
        }

        // Trimming removes the leading space left when the day-period prefix is empty.
        return result.trim();
    }

    /**
     * Builds the colloquial phrase from the 12-hour fields; suffix is the verb appended when
     * saySentence is set, singular है for hour one and for the noon and midnight words, plural हैं
     * otherwise.
     */
    private String commonTimeText(Calendar c, boolean saySentence) {
        String result, suffix = "हैं";
        int h = c.get(Calendar.HOUR);
        int m = c.get(Calendar.MINUTE);
        int p = c.get(Calendar.AM_PM);

        // Calendar.HOUR runs 0–11, so hour 0 (noon or midnight) is spoken as twelve.
        if (h == 0) h = 12;
        if (h == 1) suffix = "है";

        // 11:00
        if (h == 1) {
            result = numberWord(h) + " बजा";
        } else {
            result = numberWord(h) + " बजे";
        }

        // Half past one and half past two have their own fixed phrases; every other hour gets a
        // prefix in front of the plain hour phrase.
        if (m == 30) {// 11:30
            if (h == 1) {
                result = "डे\u095d बजा";
            } else if (h == 2) {
                result = "ढाई बजे";
            } else {
                result = "साढ\u093cे " + result;
            }
        } else if (m >= 1 && m <= 29) {// 11:02
            if (m == 15) {
                result = "सवा " + result;
            } else {
                result = numberWord(h) + " बजकर " + numberWord(m) + " मिनट हो गए";
            }
        } else if (m >= 31 && m <= 59) {// 11:40
            h = h == 12 ? 0 : h;
            h++;
            if (h == 1) suffix = "है";
            if (m == 45) {// quarter to the next hour
                result = "पौने " + numberWord(h) + (h == 1 ? " बजा" : " बजे");
            } else {
                // For example 11:40 makes h 12 and 60 − 40 = 20, giving बारह बजने में बीस बाकी.
                result = numberWord(h) + " बजने में " + numberWord(60 - m) + " बाकी";
            }
        } else if (p == Calendar.PM && h == 12 && m == 0) {// Noon
            result = "दोपहर";
            suffix = "है";
        } else if (p == Calendar.AM && h == 12 && m == 0) {// Midnight
            result = "आधी रात";
            suffix = "है";
        }

        if (saySentence)
            return result + " " + suffix;
        else
            return result;
    }

    /**
     * Picks the period word from the 24-hour field; the m <= 59 tests always hold, so all of hour
     * 23 counts as night and all of hour 11 as morning, and only exactly 0:00 and 12:00 give an
     * empty string.
     */
    private String dayPeriod(Calendar c) {
        int h = c.get(Calendar.HOUR_OF_DAY);
        int m = c.get(Calendar.MINUTE);
        String description = "";
        if (h == 0 && m == 0) {// midnight
        } else if (h >= 0 && h < 5 || h == 23 && m <= 59) {// night
            description = "रात";
        } else if (h >= 5 && h <= 10 || h == 11 && m <= 59) {// 上午
            description = "सुबह";
        } else if (h == 12 && m == 0) {// 正午
        } else if (h >= 12 && h < 18) {// 下午
            description = "दोपहर";
        } else if (h >= 18 && h < 23) {// 晚上
            description = "शाम";
        }
        return description;
    }

    /**
     * Reads the clock literally as "hour बजे" or "hour बजकर minutes मिनट", without fractional
     * forms; the singular suffix applies to hour one alone.
     */
    private String fullTimeText(Calendar c, boolean is24Hour, boolean addSeconds, boolean saySentence) {
        int h, s = 0, m = c.get(Calendar.MINUTE);
        String result = "";
        String suffix = "हैं";

        if (is24Hour) {
            h = c.get(Calendar.HOUR_OF_DAY);
            // Only exactly 0:00 becomes 24 (चौबीस बजे); 0:01 to 0:59 keep hour 0 and are spoken
            // with शून्य.
            if (h == 0 && m == 0)
                h = 24;
        } else {
            h = c.get(Calendar.HOUR);
            // In 12-hour mode hour 0 becomes twelve, so noon and midnight both read बारह बजे.
            if (h == 0) h = 12;
        }

        if (h == 1 && m == 0) {
            suffix = "है";
            result = numberWord(h) + " बजा";// 1 o'clock
        } else if (m == 0) {// 6:00
            result = numberWord(h) + " बजे";
        } else if (m >= 1 && m <= 59) {
            if (h == 1) {
                result = numberWord(h) + " बजकर";
                suffix = "है";
            } else {
                result = numberWord(h) + " बजकर";
            }

            // One minute takes मिनट and every other count takes मिनट्स.
            if (m == 1) {
                result += " " + numberWord(m) + " मिनट";
            } else {// 8:23
                result += " " + numberWord(m) + " मिनट्स";
            }
        }

        if (addSeconds) {
            s = c.get(Calendar.SECOND);
            // Seconds follow only a minute phrase and only when non-zero, so whole hours never
            // mention them; for example 8:23:52 gives आठ बजकर तेईस मिनट्स और बावन सेकण्ड.
            if (m != 0 && s != 0) {
                if (s == 1) {
                    result += " और " + numberWord(s) + " सेकंड";
                } else {
                    result += " और " + numberWord(s) + " सेकण्ड";// 15 minutes and 52 seconds
                }
            }
        }

        if (saySentence)
            return result + " " + suffix;
        else
            return result;
    }
    
    /**
     * Maps 0–59 to Hindi numerals, enough for any hour (including 24), minute or second; any other
     * value gives an empty string.
     */
    private String numberWord(int number) {
        switch (number) {
        case 0:
        	return "शून्य";
        case 1:
        	return "एक";
        case 2:
        	return "दो";
        case 3:
        	return "तीन";
        case 4:
        	return "चार";
        case 5:
        	return "पाँच";
        case 6:
        	return "छः";
        case 7:
        	return "सात";
        case 8:
        	return "आठ";
        case 9:
        	return "नौ";
        case 10:
        	return "दस";
        case 11:
        	return "ग्यारह";
        case 12:
        	return "बारह";
        case 13:
        	return "तेरह";
        case 14:
        	return "चौदह";
        case 15:
        	return "पन्द्रह";
        case 16:
        	return "सोलह";
        case 17:
        	return "सत्रह";
        case 18:
        	return "अठारह";
        case 19:
        	return "उन्नीस";
        case 20:
        	return "बीस";
        case 21:
        	return "इक्कीस";
        case 22:
        	return "बाईस";
        case 23:
        	return "तेईस";
        case 24:
        	return "चौबीस";
        case 25:
        	return "पच्चीस";
        case 26:
        	return "छब्बीस";
        case 27:
        	return "सत्ताईस";
        case 28:
        	return "अट्ठाईस";
        case 29:
        	return "उनतीस";
        case 30:
        	return "तीस";
        case 31:
        	return "इकतीस";
        case 32:
        	return "बत्तीस";
        case 33:
        	return "तैंतीस";
        case 34:
        	return "चौंतीस";
        case 35:
        	return "पैंतीस";
        case 36:
        	return "छत्तीस";
        case 37:
        	return "सैंतीस";
        case 38:
        	return "अड\u093cतीस";
        case 39:
        	return "उनतालीस";
        case 40:
        	return "चालीस";
        case 41:
        	return "इकतालीस";
        case 42:
        	return "बयालीस";
        case 43:
        	return "तैंतालीस";
        case 44:
        	return "चौंतालीस";
        case 45:
        	return "पैंतालीस";
        case 46:
        	return "छियालीस";
        case 47:
        	return "सैंतालीस";
        case 48:
        	return "अड\u093cतालीस";
        case 49:
        	return "उनचास";
        case 50:
        	return "पचास";
        case 51:
        	return "इक्याबन";
        case 52:
        	return "बावन";
        case 53:
        	return "तिरेपन";
        case 54:
        	return "चौबन";
        case 55:
        	return "पचपन";
        case 56:
        	return "छप्पन";
        case 57:
        	return "सत्तावन";
        case 58:
        	return "अट्ठावन";
        case 59:
        	return "उनसठ";
        default:
            return "";
        }
    }
}
