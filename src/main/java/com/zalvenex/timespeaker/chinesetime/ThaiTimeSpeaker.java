/*
 * Turns a Calendar's time of day into Thai words in one of two styles: a conversational reading
 * that names periods of the day, or a clock reading that counts hours, minutes and seconds.
 * formatTime picks the style from the formality. describeTime or describeClock then builds the
 * text, addDayPeriod adds day-period words to the conversational reading, and thaiNumber supplies
 * every count's word. Each call reads only the given Calendar, and the class holds no fields of
 * its own.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;

import java.util.Calendar;

public class ThaiTimeSpeaker extends AbstractTimeFormatter {

    /**
     * Adds a day-period word to an hour reading that describeTime has built. The word is appended
     * for 6 to 11 AM and for 6 PM and put in front for 1 to 5 PM; any other hour, such as 12 or 7
     * PM onward, is returned unchanged.
     */
    private String addDayPeriod(Calendar calendar, String timeReadout) {
        int hour = calendar.get(Calendar.HOUR);
        int amPm = calendar.get(Calendar.AM_PM);

        // Calendar.HOUR reports twelve o'clock as 0.
        if (hour == 0) {
            hour = 12;
        }

        if (hour >= 6 && hour <= 11 && amPm == Calendar.AM) {
            timeReadout += "เช้า";
        } else if (hour >= 1 && hour <= 5 && amPm == Calendar.PM) {
            // The afternoon marker goes in front of the hour
            timeReadout = "บ่าย" + timeReadout;
        } else if (hour == 6 && amPm == Calendar.PM) {
            timeReadout += "เย็น";
        }
        return timeReadout;
    }

    /**
     * Builds the conversational reading in three steps: choose the hour word by the band the
     * 12-hour hour and AM/PM fall in, then add the minute part, then put the verbose lead-in in
     * front. dayPeriod only changes the 6 to 11 AM and 1 to 6 PM bands.
     */
    private String describeTime(Calendar calendar, boolean verbose,
            boolean dayPeriod) {
        String timeReadout = "";
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int amPm = calendar.get(Calendar.AM_PM);

        // Calendar.HOUR reports twelve o'clock as 0.
        if (hour == 0) {
            hour = 12;
        }

        // Each band sets timeReadout once. Together the bands cover hours 1 to 12 in both halves,
        // so the hour part is never empty before minutes are added.
        if (hour == 12 && amPm == Calendar.AM) {
            // e.g. "12am" is "midnight"
            timeReadout = "เที่ยงคืน";
        } else if (hour >= 1 && hour <= 5 && amPm == Calendar.AM) {
            // Before dawn the number follows a fixed prefix, e.g. 3 AM becomes that prefix plus
            // thaiNumber(3).
            timeReadout = "ตี" + thaiNumber(hour);
        } else if (hour >= 6 && hour <= 11 && amPm == Calendar.AM) {
            timeReadout = thaiNumber(hour) + "โมง";
            if (dayPeriod) {
                timeReadout = addDayPeriod(calendar, timeReadout);
            }
        } else if (hour == 12 && amPm == Calendar.PM) {
            // Noon uses one word on the hour and a shorter word once minutes follow, e.g. 12:30 PM
            // gives the shorter word plus the half marker added below.
            if (hour == 12 && minute == 0) {
                timeReadout = "เที่ยงวัน";
            } else if (hour == 12 && minute > 0) {
                timeReadout = "เที่ยง";
            }
        } else if (hour <= 6 && amPm == Calendar.PM) {
            // One o'clock omits the number and takes the afternoon prefix, which addDayPeriod adds
            // when dayPeriod is on.
            if (hour == 1) {
                timeReadout = dayPeriod ? "โมง" : "บ่ายโมง";
            } else {
                // Hours 2 to 6 PM take the same hour suffix as the morning. With dayPeriod on, 2
                // to 5 PM gain the afternoon prefix and 6 PM gains the evening word.
                timeReadout = thaiNumber(hour) + "โมง";
            }
            if (dayPeriod) {
                timeReadout = addDayPeriod(calendar, timeReadout);
            }
        } else if (hour >= 7 && amPm == Calendar.PM && hour <= 11
                && amPm == Calendar.PM) {
            // Evening hours count again from one: 7 PM gives thaiNumber(1) and 11 PM gives
            // thaiNumber(5), each followed by the evening hour suffix.
            timeReadout = thaiNumber(hour - 6) + "ทุ่ม";
        }
        // Half past takes a marker instead of a number, and minute 0 adds nothing. Any other
        // minute is spoken as a count plus the minute word, e.g. 8:15 AM gives the eight o'clock
        // reading, thaiNumber(15) and the minute word.
        if (minute == 30) {
            timeReadout += "ครึ่ง";
        } else if (minute > 0) {
            timeReadout += thaiNumber(minute) + "นาที";
        }

        // Apply verbose modifiers
        if (verbose) {
            timeReadout = "ขณะนี้เวลา" + timeReadout;
        }
        return timeReadout;
    }

    /**
     * Builds the formal clock reading from hour, minute and optional second counts, each followed
     * by its unit word. Zero minutes and zero seconds are left out.
     */
    private String describeClock(Calendar calendar, boolean use24hClock,
            boolean seconds, boolean verbose) {
        String timeReadout = "";
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);

        if (use24hClock) {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            // HOUR_OF_DAY reports midnight as 0. Exactly 00:00 is read out as 24 instead.
            if (hour == 0 && minute == 0) {
                // Only exactly midnight becomes 24. At 00:05 the hour stays 0, so the reading
                // starts with thaiNumber(0) and then gives five minutes.
                hour = 24;
            }
        } else {
            // Calendar.HOUR reports twelve o'clock as 0.
            if (hour == 0) {
                hour = 12;
            }
        }

        timeReadout = thaiNumber(hour) + "นาฬิกา";
        if (minute > 0) {
            timeReadout += thaiNumber(minute) + "นาที";
        }

        if (seconds) {
            // Seconds are read only when requested and non-zero, so 14:00:00 reads the same as
            // 14:00.
            int second = calendar.get(Calendar.SECOND);
            if (second != 0) {
                timeReadout = timeReadout + thaiNumber(second) + "วินาที";
            }
        }

        // Apply verbose modifiers
        if (verbose) {
            timeReadout = "ขณะนี้เวลา" + timeReadout;
        }
        return timeReadout;
    }

    /**
     * COMMON formality gets the conversational reading, with suffix acting as its day-period
     * switch; use24hClock and seconds are ignored there. Any other formality gets the clock
     * reading. When suffix is on and the 12-hour clock is used, an AM or PM marker chosen from
     * Calendar.AM_PM is appended.
     */
    @Override
    public String formatTime(Calendar calendar, boolean use24hClock,
            Formality formality, boolean suffix, boolean verbose, boolean seconds) {

        String timeReadout = "";
        if (formality == Formality.COMMON) {
            timeReadout = describeTime(calendar, verbose, suffix);
        } else {
            timeReadout = describeClock(calendar, use24hClock, seconds, verbose);
            if (suffix && !use24hClock) {
                int amPm = calendar.get(Calendar.AM_PM);
                if (amPm == Calendar.PM) {
                    timeReadout += "หลังเที่ยง";
                } else {
                    timeReadout += "ก่อนเที่ยง";
                }
            }
        }

        return timeReadout.trim();
    }

    /**
     * Looks up the word for a whole number from 0 to 59. That covers minutes, seconds and every
     * hour either clock produces, which is at most 24.
     */
    private String thaiNumber(int num) {

        switch (num) {
        case 0:
            return "ศูนย์";
        case 1:
            return "หนึ่ง";
        case 2:
            return "สอง";
        case 3:
            return "สาม";
        case 4:
            return "สี่";
        case 5:
            return "ห้า";
        case 6:
            return "หก";
        case 7:
            return "เจ็ด";
        case 8:
            return "แปด";
        case 9:
            return "เก้า";
        case 10:
            return "สิบ";
        case 11:
            return "สิบเอ็ด";
        case 12:
            return "สิบสอง";
        case 13:
            return "สิบสาม";
        case 14:
            return "สิบสี่";
        case 15:
            return "สิบห้า";
        case 16:
            return "สิบหก";
        case 17:
            return "สิบเจ็ด";
        case 18:
            return "สิบแปด";
        case 19:
            return "สิบเก้า";
        case 20:
            return "ยี่สิบ";
        case 21:
            return "ยี่สิบเอ็ด";
        case 22:
            return "ยี่สิบสอง";
        case 23:
            return "ยี่สิบสาม";
        case 24:
            return "ยี่สิบสี่";
        case 25:
            return "ยี่สิบห้า";
        case 26:
            return "ยี่สิบหก";
        case 27:
            return "ยี่สิบเจ็ด";
        case 28:
            return "ยี่สิบแปด";
        case 29:
            return "ยี่สิบเก้า";
        case 30:
            return "สามสิบ";
        case 31:
            return "สามสิบเอ็ด";
        case 32:
            return "สามสิบสอง";
        case 33:
            return "สามสิบสาม";
        case 34:
            return "สามสิบสี่";
        case 35:
            return "สามสิบห้า";
        case 36:
            return "สามสิบหก";
        case 37:
            return "สามสิบเจ็ด";
        case 38:
            return "สามสิบแปด";
        case 39:
            return "สามสิบเก้า";
        case 40:
            return "สี่สิบ";
        case 41:
            return "สี่สิบเอ็ด";
        case 42:
            return "สี่สิบสอง";
        case 43:
            return "สี่สิบสาม";
        case 44:
            return "สี่สิบสี่";
        case 45:
            return "สี่สิบห้า";
        case 46:
            return "สี่สิบหก";
        case 47:
            return "สี่สิบเจ็ด";
        case 48:
            return "สี่สิบแปด";
        case 49:
            return "สี่สิบเก้า";
        case 50:
            return "ห้าสิบ";
        case 51:
            return "ห้าสิบเอ็ด";
        case 52:
            return "ห้าสิบสอง";
        case 53:
            return "ห้าสิบสาม";
        case 54:
            return "ห้าสิบสี่";
        case 55:
            return "ห้าสิบห้า";
        case 56:
            return "ห้าสิบหก";
        case 57:
            return "ห้าสิบเจ็ด";
        case 58:
            return "ห้าสิบแปด";
        case 59:
            return "ห้าสิบเก้า";
        }
        // Reached for any value outside 0 to 59, including negatives, so that part of the reading
        // comes out empty.
        return "";
    }

}
