/*
 * Turns a Calendar into Chinese time text. formatTime chooses between the conversational phrasing
 * and the clock phrasing, then adds a period word and a leading 现在是 when asked. Both phrasings
 * build numbers from the digit table through numberWord, and hourWord and minuteWord handle 两 and
 * 零.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;

import java.util.Calendar;

/**
 * Simplified Chinese time descriptions; ChineseTimeFormatter serves the traditional ones. The
 * common form uses 一刻, 半 and 差...点 before the next hour, the clock form states 点, 分 and
 * 秒. The hour 2 reads 两 (两点); minutes below ten take a leading 零 (两点零五分).
 */
public class ChinesePhrasing extends AbstractTimeFormatter {

    /**
     * Indexed by digit value from 0 to 9; numberWord combines the entries with 十 for tens.
     */
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Period word placed before the time: 凌晨 00-04, 上午 05-11, 中午 12, 下午 13-17, 晚上 18-23.
     */
    private String periodOfDay(Calendar cal) {
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Only the 24-hour field is read, so the 12/24-hour choice does not change the period.
        if (hour < 5) {
            return "凌晨";
        } else if (hour < 12) {
            return "上午";
        } else if (hour == 12) {
            return "中午";
        } else if (hour < 18) {
            return "下午";
        }
        return "晚上";
    }

    /**
     * e.g. 十四点二十分, 两点整, or with seconds 十四点零五分八秒
     */
    private String formatClock(Calendar cal, boolean is24h, boolean seconds) {
        int hour;
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        if (is24h) {
            hour = cal.get(Calendar.HOUR_OF_DAY); // 00:00 reads 零点整
        } else {
            // This is the 12-hour field, so without a period word 02:00 and 14:00 read the same.
            hour = cal.get(Calendar.HOUR);
            // Calendar.HOUR is 0 at noon and at midnight, and both are shown as 12.
            if (hour == 0) hour = 12;
        }

        String time = hourWord(hour) + "点";
        // 整 stands for a time on the full hour; with seconds only when the seconds are zero too.
        if (minute == 0 && (!seconds || second == 0)) {
            return time + "整";
        }
        time += minuteWord(minute);
        if (seconds) {
            time += numberWord(second) + "秒";
        }
        return time;
    }

    /**
     * 两点整
     * 两点零五分
     * 两点一刻
     * 两点半
     * 差一刻三点
     * 差五分三点
     * 正午
     * 午夜
     */
    private String formatCommon(Calendar cal) {
        // The 12-hour field, which is 0 for the hours that start at noon and at midnight.
        int hour = cal.get(Calendar.HOUR);
        int minute = cal.get(Calendar.MINUTE);
        // The coming hour for 差: 12:45 gives 差一刻一点.
        int next = hour + 1;
        // Adjusted after next is taken, so 00:50 gives 差十分一点.
        if (hour == 0) hour = 12;

        if (minute == 0 && hour == 12) {
            // Only the exact hour 12 reaches here; 12:15 goes on to give 十二点一刻.
            return cal.get(Calendar.AM_PM) == Calendar.PM ? "正午" : "午夜";
        } else if (minute == 0) {
            return hourWord(hour) + "点整";
        } else if (minute == 15) {
            return hourWord(hour) + "点一刻";
        } else if (minute == 30) {
            return hourWord(hour) + "点半";
        } else if (minute == 45) {
            return "差一刻" + hourWord(next) + "点";
        } else if (minute > 45) {
            // A count of two minutes reads 两: 差两分三点.
            return "差" + hourWord(60 - minute) + "分" + hourWord(next) + "点";
        }
        // Other minutes up to 44 read plainly: 3:07 gives 三点零七分.
        return hourWord(hour) + "点" + minuteWord(minute);
    }

    @Override
    public String formatTime(Calendar cal, boolean is24h, Formality formality, boolean period, boolean addSubject, boolean withSeconds) {
        String str;

        if (formality == Formality.COMMON) {
            str = formatCommon(cal);
            // 正午 and 午夜 already name the period.
            if (period && !str.equals("正午") && !str.equals("午夜")) str = periodOfDay(cal) + str;
        } else {
            str = formatClock(cal, is24h, withSeconds);
            // 24-hour output never carries a period word.
            if (period && !is24h) str = periodOfDay(cal) + str;
        }

        // The subject is prefixed last, so it comes before any period word.
        if (addSubject) str = "现在是" + str;
        return str;
    }

    // A lone 2 counting hours or minutes reads 两; 12, 20 and 22 keep 二.
    private String hourWord(int number) {
        return number == 2 ? "两" : numberWord(number);
    }

    // Minutes below ten take a leading 零: 零五分; zero minutes read 零分.
    private String minuteWord(int minute) {
        return (minute > 0 && minute < 10 ? "零" : "") + numberWord(minute) + "分";
    }

    /**
     * Number word for 0-59: 十, 十五, 二十, 二十一.
     */
    private String numberWord(int number) {
        if (number < 10) {
            return DIGITS[number];
        }
        int unit = number % 10;
        // Example: 35 gives 三 + 十 + 五 = 三十五; 10 to 19 drop the tens digit, so 16 gives 十六.
        return (number < 20 ? "" : DIGITS[number / 10]) + "十" + (unit == 0 ? "" : DIGITS[unit]);
    }
}
