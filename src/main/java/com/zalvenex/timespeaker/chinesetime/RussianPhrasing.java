/*
 * Builds a Russian sentence for a Calendar's time. formatTime sends the common form to
 * describeTime, which works on the 12-hour clock and names the coming hour by its genitive ordinal
 * up to the half, then counts down with без. It sends the detailed form to describeHourMinute,
 * which lists hours, minutes and seconds in the nominative. count spells 0-59 and picks one of
 * three noun forms, switching to feminine for minutes and seconds; the без phrases take their
 * numbers from GENITIVES instead. formatTime then appends a part-of-day suffix and either Сейчас
 * or a capital letter.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * Russian time descriptions. The common form counts minutes into the coming hour, named by its
 * genitive ordinal (пять минут третьего, четверть третьего, половина третьего), and after the
 * half counts down with без (без четверти три, без пяти минут три). Hours are masculine (один
 * час, два часа, пять часов), minutes and seconds feminine (одна минута, две минуты, пять минут).
 */
public class RussianPhrasing extends AbstractTimeFormatter {

    // Masculine cardinals 0-19; compounds 21-59 are built from TENS and these.
    private static final String[] ONES = {"ноль", "один", "два", "три", "четыре", "пять", "шесть", "семь",
            "восемь", "девять", "десять", "одиннадцать", "двенадцать", "тринадцать", "четырнадцать", "пятнадцать",
            "шестнадцать", "семнадцать", "восемнадцать", "девятнадцать"};
    /**
     * Indexed by n / 10 for 20-59; the first two entries are never read because count spells
     * numbers below 20 from ONES.
     */
    private static final String[] TENS = {"", "", "двадцать", "тридцать", "сорок", "пятьдесят"};
    // Feminine genitives 0-19 for без: без одной минуты, без пяти минут.
    private static final String[] GENITIVES = {"", "одной", "двух", "трёх", "четырёх", "пяти", "шести", "семи",
            "восьми", "девяти", "десяти", "одиннадцати", "двенадцати", "тринадцати", "четырнадцати", "пятнадцати",
            "шестнадцати", "семнадцати", "восемнадцати", "девятнадцати"};
    // Genitive ordinals of the coming hour: четверть третьего.
    private static final String[] ORDINALS = {"", "первого", "второго", "третьего", "четвёртого", "пятого",
            "шестого", "седьмого", "восьмого", "девятого", "десятого", "одиннадцатого", "двенадцатого"};

    /**
     * ... ночи
     * ... утра
     * ... дня
     * ... вечера
     */
    private String partOfDaySuffix(Calendar cal) {
        // Bands on HOUR_OF_DAY: 4-11 утра, 12-16 дня, 17-23 вечера, 0-3 ночи. Each suffix carries
        // its own leading space.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 4 && hour <= 11) {
            return " утра";
        } else if (hour >= 12 && hour <= 16) {
            return " дня";
        } else if (hour >= 17) {
            return " вечера";
        }
        return " ночи";
    }

    /**
     * e.g. пятнадцать часов двадцать две минуты, or with seconds
     * три часа ноль минут пять секунд
     */
    private String describeHourMinute(Calendar cal, boolean use24HourClock, boolean hasSeconds) {
        // On the 24-hour clock 0 stays 0 and reads ноль часов; only the 12-hour clock maps 0 to
        // 12.
        int hour = cal.get(Calendar.HOUR);
        if (use24HourClock) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12; // 0 on the 12-hour clock is said as 12
        }
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);

        // Hours stay masculine: 21 gives двадцать один час, 22 gives двадцать два часа, and 15
        // gives пятнадцать часов.
        String timeDescription = count(hour, false, "час", "часа", "часов");
        // As in the other formatters, zero minutes are stated only when seconds follow them.
        if (minutes > 0 || hasSeconds) {
            timeDescription += " " + count(minutes, true, "минута", "минуты", "минут");
        }
        if (hasSeconds) {
            // Once hasSeconds is set, seconds are said even when zero, e.g. ноль секунд.
            timeDescription += " " + count(seconds, true, "секунда", "секунды", "секунд");
        }
        return timeDescription;
    }

    /**
     * четверть третьего
     * половина третьего
     * без четверти три
     * полдень
     * полночь
     * пять минут третьего
     * без двадцати минут три
     */
    private String describeTime(Calendar cal) {
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        // The coming hour: 12:15 gives четверть первого, 12:45 без четверти час.
        int next = hour + 1;
        // This runs after next is taken, so HOUR 0 gives next 1 (первого) and HOUR 11 gives next
        // 12. ORDINALS and ONES are therefore read at 1-12 only.
        if (hour == 0) {
            hour = 12;
        }

        if (minutes == 0) {
            if (hour == 12) {
                return cal.get(Calendar.AM_PM) == Calendar.PM ? "полдень" : "полночь";
            }
            // One o'clock is just час.
            return hour == 1 ? "час" : count(hour, false, "час", "часа", "часов");
        } else if (minutes == 15) {
            return "четверть " + ORDINALS[next];
        } else if (minutes == 30) {
            return "половина " + ORDINALS[next];
        } else if (minutes < 30) {
            // Minutes 1-29 other than 15 count into the coming hour. For example, 2:05 gives пять
            // минут третьего and 2:21 gives двадцать одна минута третьего.
            return count(minutes, true, "минута", "минуты", "минут") + " " + ORDINALS[next];
        }

        // The countdown names the next hour by its masculine cardinal in the nominative, with 1
        // said as час, so 12:50 gives без десяти минут час.
        String nextHour = next == 1 ? "час" : ONES[next];
        if (minutes == 45) {
            return "без четверти " + nextHour;
        }
        // Genitive after без: 1 and 21 take минуты, the rest (11 too) минут.
        int left = 60 - minutes;
        // left runs 1-29 here, since minutes are 31-59. Values 20-29 join двадцати with the unit's
        // genitive: 2:39 gives left 21 and без двадцати одной минуты три, while 2:40 gives без
        // двадцати минут три.
        String number = left < 20 ? GENITIVES[left] : "двадцати" + (left == 20 ? "" : " " + GENITIVES[left % 10]);
        return "без " + number + (left % 10 == 1 && left != 11 ? " минуты " : " минут ") + nextHour;
    }

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Полдень and полночь already name the part of the day.
            if (showPartOfDay && !timeDescription.startsWith("полдень") && !timeDescription.startsWith("полночь")) {
                timeDescription += partOfDaySuffix(cal);
            }
        } else {
            timeDescription = describeHourMinute(cal, use24HourClock, hasSeconds);
            if (showPartOfDay && !use24HourClock) {
                // The detailed 12-hour form always adds the suffix, 12 o'clock included.
                timeDescription += partOfDaySuffix(cal);
            }
        }

        if (addSubject) {
            timeDescription = "Сейчас " + timeDescription;
        } else {
            // Capitalizes the first letter with the Russian locale; every branch yields a word, so
            // the string is never empty.
            timeDescription = timeDescription.substring(0, 1).toUpperCase(new Locale("ru")) + timeDescription.substring(1);
        }
        return timeDescription;
    }

    /**
     * Number with the noun form it governs: a last digit of 1 outside 11 takes the singular, 2-4
     * outside 12-14 the second form, everything else the third (двадцать одна минута, двадцать
     * две минуты, двадцать пять минут). feminine turns one and two into одна and две.
     */
    private String count(int n, boolean feminine, String one, String twoToFour, String many) {
        int unit = n % 10;
        // For example, 21 has unit 1 and is not 11, so it takes the singular. 12 falls in 12-14
        // and takes the third form, as do 0 and 5.
        String noun = unit == 1 && n != 11 ? one : unit >= 2 && unit <= 4 && (n < 12 || n > 14) ? twoToFour : many;
        String number = n < 20 ? ONES[n] : TENS[n / 10] + (unit == 0 ? "" : " " + ONES[unit]);
        if (feminine) {
            // The patterns are anchored at the end, so only the last word changes: двадцать один
            // becomes двадцать одна, while одиннадцать is untouched.
            number = number.replaceAll("один$", "одна").replaceAll("два$", "две");
        }
        return number + " " + noun;
    }
}
