/*
 * Turns a Calendar time into spoken Korean text through formatTime, which chooses between two
 * builders by formality. describeTime gives the common form with 반, 분 전 and the noon and midnight
 * words, and can prefix a daypart word through addDaypart. describeTimeDetailed gives the hours,
 * minutes and seconds form, and can prefix 오전/오후 through addAmPm. Both speak the hour with
 * nativeNumberWord plus 시, and minutes and seconds with sinoNumberWord, then may append a polite
 * ending chosen by the last word. Nothing is stored between calls.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * Korean time descriptions. Hours are spoken with native Korean number words,
 * minutes and seconds with Sino-Korean number words. The common form uses
 * 반 for the half hour and counts the minutes before the next hour (분 전);
 * the detailed form states the minutes and, optionally, the seconds.
 */
public class KoreanTimeFormatter extends AbstractTimeFormatter {

    /**
     * 한시
     * 한시 삼십분
     */
    private String describeTimeDetailed(Calendar cal, boolean use24HourClock, boolean hasSeconds, boolean isPolite,
                                        boolean showPartOfDay) {
        String timeDescription = "";
        // The 24-hour flag switches to HOUR_OF_DAY (0-23); on the 12-hour clock a HOUR of 0 is
        // spoken as twelve, e.g. 0:30 AM gives "열두시 삼십분".
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        if (use24HourClock) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12;
        }

        timeDescription += nativeNumberWord(hour, true) + "시";
        // A minute of zero is left out entirely, so a full hour reads just "한시".
        if (minutes > 0) {
            timeDescription += " " + sinoNumberWord(minutes) + "분";
        }
        if (hasSeconds) {
            int seconds = cal.get(Calendar.SECOND);
            // Zero seconds are dropped even when seconds are requested, so 1:30:00 still ends in 분
            // and takes 이에요 below.
            if (seconds != 0) {
                timeDescription += " " + sinoNumberWord(seconds) + "초";
            }
        }
        // The 오전/오후 prefix is only added on the 12-hour clock, and it is added before the polite
        // ending, which looks only at the end of the string.
        if (showPartOfDay && !use24HourClock) {
            timeDescription = addAmPm(cal, timeDescription);
        }
        // The ending follows the last word: 이에요 after 분 (한시 삼십분이에요), else 예요 (한시예요,
        // 한시 삼십분 십오초예요).
        if (isPolite) {
            // Polite sentence ending appended to the description.
            timeDescription += timeDescription.endsWith("분") ? "이에요" : "예요";
        }
        return timeDescription;
    }

    /**
     * 오전 ...
     * 오후 ...
     */
    private String addAmPm(Calendar cal, String timeDescription) {
        // The choice depends on AM_PM alone, so noon (12:00 PM) gets 오후 and midnight gets 오전.
        if (cal.get(Calendar.AM_PM) == Calendar.PM) {
            timeDescription = "오후 " + timeDescription;
        } else {
            timeDescription = "오전 " + timeDescription;
        }
        return timeDescription;
    }

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean isPolite, boolean hasSeconds) {
        String timeDescription;
        // The common form reads only the 12-hour fields, so use24HourClock and hasSeconds have no
        // effect on it.
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal, isPolite, showPartOfDay);
        } else {
            timeDescription = describeTimeDetailed(cal, use24HourClock, hasSeconds, isPolite, showPartOfDay);
        }
        // Hangul has no letter case, so the uppercase step leaves these descriptions unchanged. An
        // empty description is returned as the trimmed empty string.
        return (timeDescription.length() > 0) ? (timeDescription.substring(0, 1).toUpperCase(new Locale("ko")) + timeDescription.substring(1))
                : timeDescription.trim();
    }

    /**
     * 두시
     * 한시 반
     * 세시 십분 전
     * 정오
     * 자정
     */
    private String describeTime(Calendar cal, boolean isPolite, boolean showPartOfDay) {
        String timeDescription = "";
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        int amPm = cal.get(Calendar.AM_PM);

        // HOUR 0 (midnight or noon) becomes 12, which the noon and midnight checks below rely on.
        if (hour == 0) {
            hour = 12;
        }

        // The branches split by minute value. Exactly 30 reads "한시 반", 1-29 counts past the hour
        // ("한시 십분"), and 31-59 counts down to the next hour. Minute 0 gives noon, midnight or just
        // the hour.
        if (minutes == 30) {
            timeDescription += nativeNumberWord(hour, true) + "시 반";
        } else if (minutes >= 1 && minutes <= 29) {
            timeDescription += nativeNumberWord(hour, true) + "시 " + sinoNumberWord(minutes) + "분";
        } else if (minutes >= 31 && minutes <= 59) {
            // Counts the minutes left before the next hour. For example 2:50 gives nextHour(2) = 3
            // and 60 - 50 = 10, which reads "세시 십분 전", and 12:40 wraps to "한시 이십분 전".
            timeDescription += nativeNumberWord(nextHour(hour), true) + "시 " + sinoNumberWord(60 - minutes) + "분 전";
        } else if (amPm == Calendar.PM && hour == 12 && minutes == 0) {
            timeDescription += "정오";
        } else if (amPm == Calendar.AM && hour == 12 && minutes == 0) {
            timeDescription += "자정";
        } else if (minutes == 0) {
            timeDescription += nativeNumberWord(hour, true) + "시";
        }

        // addDaypart only prefixes text, so the ending check below still sees the same last word.
        if (showPartOfDay) {
            timeDescription = addDaypart(cal, timeDescription);
        }

        // Full hours end in 시 or 정오, which take 예요 ("두시예요"). Every other minute ends in 반, 분 or 전,
        // which take 이에요, e.g. "한시 반이에요".
        if (isPolite) {
            // Polite sentence ending appended to the description: 이에요 after a consonant (자정).
            timeDescription += minutes == 0 && !timeDescription.endsWith("자정") ? "예요" : "이에요";
        }
        return timeDescription;
    }

    /**
     * Adds a daypart prefix (새벽/아침/오후/저녁) to a Korean time description.
     *
     * @param cal             the calendar keeping track of the current time
     * @param timeDescription the time description to extend
     * @return the extended time description
     */
    private String addDaypart(Calendar cal, String timeDescription) {
        // The daypart comes from the calendar's actual hour, not the spoken one. For example 6:50
        // AM reads "일곱시 십분 전" but still gets 새벽, because HOUR is 6.
        int hour = cal.get(Calendar.HOUR);
        int amPm = cal.get(Calendar.AM_PM);
        if (hour == 0) {
            hour = 12;
        }

        // Don't add a second daypart word when the description already carries one.
        if (timeDescription.contains("정오") || timeDescription.contains("자정")) {
            return timeDescription;
        }
        // Every hour from 1 to 12 in either half falls into exactly one branch, so a prefix is
        // always added unless noon or midnight was found. An AM hour of 12 is 00:00-00:59 (새벽),
        // and a PM hour of 12 is 12:00-12:59 (오후).
        if ((hour >= 1 && hour <= 6 || hour == 12) && amPm == Calendar.AM) {
            timeDescription = "새벽 " + timeDescription;
        } else if (hour >= 7 && hour <= 11 && amPm == Calendar.AM) {
            timeDescription = "아침 " + timeDescription;
        } else if ((hour >= 1 && hour <= 5 || hour == 12) && amPm == Calendar.PM) {
            timeDescription = "오후 " + timeDescription;
        } else if (hour >= 6 && hour <= 11 && amPm == Calendar.PM) {
            timeDescription = "저녁 " + timeDescription;
        }
        return timeDescription;
    }

    /**
     * The hour following the given hour, wrapping after 12 o'clock.
     *
     * @param hour the hour (1-12) to advance
     * @return the following hour, never greater than 12
     */
    private int nextHour(int hour) {
        // Twelve wraps to one, e.g. nextHour(12) = 1 and nextHour(3) = 4.
        if (hour == 12) {
            hour = 0;
        }
        return hour + 1;
    }

    /**
     * Korean native (고유어) number word. Korean hours use the native set, but the
     * hour numbers that precede a counter have their own counting forms
     * (한/두/세/네 instead of 하나/둘/셋/넷).
     */
    private String nativeNumberWord(int n, boolean beforeCounter) {
        // The counter forms differ only for numbers ending in one to four, and for twenty. Every
        // call in this class passes true, and values outside 0-59 yield an empty string.
        switch (n) {
            case 0: return "제로";
            case 1: return beforeCounter ? "한" : "하나";
            case 2: return beforeCounter ? "두" : "둘";
            case 3: return beforeCounter ? "세" : "셋";
            case 4: return beforeCounter ? "네" : "넷";
            case 5: return "다섯";
            case 6: return "여섯";
            case 7: return "일곱";
            case 8: return "여덟";
            case 9: return "아홉";
            case 10: return "열";
            case 11: return beforeCounter ? "열한" : "열하나";
            case 12: return beforeCounter ? "열두" : "열둘";
            case 13: return beforeCounter ? "열세" : "열셋";
            case 14: return beforeCounter ? "열네" : "열넷";
            case 15: return "열다섯";
            case 16: return "열여섯";
            case 17: return "열일곱";
            case 18: return "열여덟";
            case 19: return "열아홉";
            case 20: return beforeCounter ? "스무" : "스물";
            case 21: return beforeCounter ? "스무한" : "스물하나";
            case 22: return beforeCounter ? "스무두" : "스물둘";
            case 23: return beforeCounter ? "스무세" : "스물셋";
            case 24: return beforeCounter ? "스무네" : "스물넷";
            case 25: return beforeCounter ? "스무다섯" : "스물다섯";
            case 26: return beforeCounter ? "스무여섯" : "스물여섯";
            case 27: return beforeCounter ? "스무일곱" : "스물일곱";
            case 28: return beforeCounter ? "스무여덟" : "스물여덟";
            case 29: return beforeCounter ? "스무아홉" : "스물아홉";
            case 30: return "서른";
            case 31: return beforeCounter ? "서른한" : "서른하나";
            case 32: return beforeCounter ? "서른두" : "서른둘";
            case 33: return beforeCounter ? "서른세" : "서른셋";
            case 34: return beforeCounter ? "서른네" : "서른넷";
            case 35: return "서른다섯";
            case 36: return "서른여섯";
            case 37: return "서른일곱";
            case 38: return "서른여덟";
            case 39: return "서른아홉";
            case 40: return "마흔";
            case 41: return beforeCounter ? "마흔한" : "마흔하나";
            case 42: return beforeCounter ? "마흔두" : "마흔둘";
            case 43: return beforeCounter ? "마흔세" : "마흔셋";
            case 44: return beforeCounter ? "마흔네" : "마흔넷";
            case 45: return "마흔다섯";
            case 46: return "마흔여섯";
            case 47: return "마흔일곱";
            case 48: return "마흔여덟";
            case 49: return "마흔아홉";
            case 50: return "쉰";
            case 51: return beforeCounter ? "쉰한" : "쉰하나";
            case 52: return beforeCounter ? "쉰두" : "쉰둘";
            case 53: return beforeCounter ? "쉰세" : "쉰셋";
            case 54: return beforeCounter ? "쉰네" : "쉰넷";
            case 55: return "쉰다섯";
            case 56: return "쉰여섯";
            case 57: return "쉰일곱";
            case 58: return "쉰여덟";
            case 59: return "쉰아홉";
            default: return "";
        }
    }

    /**
     * Sino-Korean number word used for minutes and seconds.
     */
    private String sinoNumberWord(int n) {
        // Covers 0 through 59 for minutes and seconds; any other value yields an empty string.
        switch (n) {
            case 0: return "영";
            case 1: return "일";
            case 2: return "이";
            case 3: return "삼";
            case 4: return "사";
            case 5: return "오";
            case 6: return "육";
            case 7: return "칠";
            case 8: return "팔";
            case 9: return "구";
            case 10: return "십";
            case 11: return "십일";
            case 12: return "십이";
            case 13: return "십삼";
            case 14: return "십사";
            case 15: return "십오";
            case 16: return "십육";
            case 17: return "십칠";
            case 18: return "십팔";
            case 19: return "십구";
            case 20: return "이십";
            case 21: return "이십일";
            case 22: return "이십이";
            case 23: return "이십삼";
            case 24: return "이십사";
            case 25: return "이십오";
            case 26: return "이십육";
            case 27: return "이십칠";
            case 28: return "이십팔";
            case 29: return "이십구";
            case 30: return "삼십";
            case 31: return "삼십일";
            case 32: return "삼십이";
            case 33: return "삼십삼";
            case 34: return "삼십사";
            case 35: return "삼십오";
            case 36: return "삼십육";
            case 37: return "삼십칠";
            case 38: return "삼십팔";
            case 39: return "삼십구";
            case 40: return "사십";
            case 41: return "사십일";
            case 42: return "사십이";
            case 43: return "사십삼";
            case 44: return "사십사";
            case 45: return "사십오";
            case 46: return "사십육";
            case 47: return "사십칠";
            case 48: return "사십팔";
            case 49: return "사십구";
            case 50: return "오십";
            case 51: return "오십일";
            case 52: return "오십이";
            case 53: return "오십삼";
            case 54: return "오십사";
            case 55: return "오십오";
            case 56: return "오십육";
            case 57: return "오십칠";
            case 58: return "오십팔";
            case 59: return "오십구";
            default: return "";
        }
    }
}
