/*
 * Builds a spoken Chinese phrase for the time held in a Calendar. formatTime chooses one of two
 * paths by formality. The COMMON path uses formatCommon, which has quarter-hour and half-hour
 * words, and can prefix a period-of-day word from periodOfDay. Every other formality uses
 * formatClock, which can give 24-hour output and seconds, and can prefix an AM or PM word read
 * from the Calendar. Both paths turn numbers into words through numberWord.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;

import java.util.Calendar;

public class ChineseTimeFormatter extends AbstractTimeFormatter {
    /**
     * Ranges are tested in order from midnight upward, so each branch only sees times that the
     * earlier ones rejected. The exact 00:00 test must stay ahead of the 00:01–04:59 branch, which
     * would otherwise match it too. If no branch matches, the result is an empty string.
     */
    private String periodOfDay(Calendar cal) {
        String ret = "";
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        if (hour == 0 && minute == 0) {
            ret = "午夜";  // 00:00
        } else if (hour >= 0 && hour < 5) {
            ret = "凌晨";  // 00:01 ~ 04:59
        } else if ((hour >= 5 && hour <= 10) || (hour == 11 && minute <= 30)) {
            ret = "早上";  // 05:00 ~ 11:30
        } else if ((hour >= 11 && hour <= 11) || (hour == 12 && minute <= 30)) {
            ret = "中午";  // 11:31 ~ 12:30
        } else if (hour >= 12 && hour < 18) {
            ret = "下午";  // 12:31 ~ 17:59
        } else if (hour >= 18 && hour < 23) {
            ret = "晚间";  // 18:00 ~ 22:59
        } else if (hour == 23 && minute <= 59) {
            ret = "晚上";  // 23:00 ~ 23:59
        }

        return ret;
    }

    private String formatClock(Calendar cal, boolean is24h, boolean seconds) {
        int hour;
        int minute = cal.get(Calendar.MINUTE);

        if (is24h) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
            // Only exact midnight becomes 24, so 00:05 keeps hour 0 and reads 零點零五分.
            if (hour == 0 && minute == 0) hour = 24;
        } else {
            hour = cal.get(Calendar.HOUR);
            // Calendar.HOUR gives 0 for the midnight and noon hours, so both are spoken as 12.
            if (hour == 0) hour = 12;
        }

        // With colloquial true, the word for 2 is 两, so 2:10 reads 两點十分. The hours 12 and 22 still
        // use their fixed words from the table.
        String time = numberWord(hour, true) + "點";
        // When seconds are requested, a zero minute adds nothing here, and the seconds step below
        // decides whether 整 is added.
        if (minute == 0 && !seconds) {
            time += "整";
        } else if (minute >= 1 && minute <= 9) {
            time += numberWord(0, true) + numberWord(minute, true) + "分";
        } else if (minute >= 10 && minute <= 59) {
            time += numberWord(minute, true) + "分";
        }

        if (!seconds)
            return time;
        else {
            int second = cal.get(Calendar.SECOND);
            // 整 is added only when both minute and second are zero. A zero second with a non-zero
            // minute adds 零秒, so 9:05:00 gives 九點零五分零秒. Seconds use the non-colloquial 二.
            if (minute == 0 && second == 0) {
                time += "整";
            } else {
                time += numberWord(second, false) + "秒";
            }
            return time;
        }
    }

    /**
     * Always 12-hour and never speaks seconds; for example, 15:45 has HOUR 3 and reads 三點三刻.
     */
    private String formatCommon(Calendar cal) {
        int hour = cal.get(Calendar.HOUR);
        if (hour == 0) hour = 12;

        int minute = cal.get(Calendar.MINUTE);

        String time = numberWord(hour, true) + "點";
        if (minute == 0) {
            time += "整";
        } else if (minute >= 1 && minute <= 9) {
            time += numberWord(0, true) + numberWord(minute, true) + "分";
        } else if (minute == 15) {
            time += "一刻";
        } else if (minute == 30) {
            time += "半";
        } else if (minute == 45) {
            time += "三刻";
        } else if (minute >= 10 && minute <= 59) {
            time += numberWord(minute, true) + "分";
        }
        return time;
    }

    @Override
    public String formatTime(Calendar cal, boolean is24h, Formality formality, boolean period, boolean addSubject,boolean withSeconds) {
        String str;

        if (formality == Formality.COMMON) {
            str = formatCommon(cal);
            // The period word is taken from the 24-hour time, so 14:30 gives 下午 followed by 两點半.
            if (period) str = periodOfDay(cal) + str;
        } else {
            str = formatClock(cal, is24h,withSeconds);
            // The AM or PM word is added only for 12-hour output, because in 24-hour output the
            // hour number already shows the time of day.
            if (period && !is24h) {
                if (cal.get(Calendar.AM_PM) == Calendar.PM) str = "下午" + str;
                else str = "上午" + str;
            }
        }

        // The subject is prefixed last, so it comes before any period word.
        if (addSubject)  str = "現在是" + str;
        return str;
    }

    /**
     * Covers only 0 to 59 and returns an empty string for any other value. The colloquial flag
     * changes only the word for 2.
     */
    private String numberWord(int number, boolean colloquial) {
        switch (number) {
            case 0: return "零";
            case 1: return "一";
            case 2: return colloquial ? "两" : "二";
            case 3: return "三";
            case 4: return "四";
            case 5: return "五";
            case 6: return "六";
            case 7: return "七";
            case 8: return "八";
            case 9: return "九";
            case 10: return "十";
            case 11: return "十一";
            case 12: return "十二";
            case 13: return "十三";
            case 14: return "十四";
            case 15: return "十五";
            case 16: return "十六";
            case 17: return "十七";
            case 18: return "十八";
            case 19: return "十九";
            case 20: return "二十";
            case 21: return "二十一";
            case 22: return "二十二";
            case 23: return "二十三";
            case 24: return "二十四";
            case 25: return "二十五";
            case 26: return "二十六";
            case 27: return "二十七";
            case 28: return "二十八";
            case 29: return "二十九";
            case 30: return "三十";
            case 31: return "三十一";
            case 32: return "三十二";
            case 33: return "三十三";
            case 34: return "三十四";
            case 35: return "三十五";
            case 36: return "三十六";
            case 37: return "三十七";
            case 38: return "三十八";
            case 39: return "三十九";
            case 40: return "四十";
            case 41: return "四十一";
            case 42: return "四十二";
            case 43: return "四十三";
            case 44: return "四十四";
            case 45: return "四十五";
            case 46: return "四十六";
            case 47: return "四十七";
            case 48: return "四十八";
            case 49: return "四十九";
            case 50: return "五十";
            case 51: return "五十一";
            case 52: return "五十二";
            case 53: return "五十三";
            case 54: return "五十四";
            case 55: return "五十五";
            case 56: return "五十六";
            case 57: return "五十七";
            case 58: return "五十八";
            case 59: return "五十九";
            default: return "";
        }
    }
}
