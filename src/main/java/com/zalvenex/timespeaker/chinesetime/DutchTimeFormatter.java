/*
 * Turns a Calendar time into spoken Dutch text through formatTime, which picks one of two builders
 * by formality: describeTime gives the common form counted from the hour or the half hour, and
 * describeHourMinute gives the detailed hours, minutes and seconds form. Both spell numbers
 * through dutchNumberWord and the singular/plural unit helpers. formatTime can then append a
 * suffix from partOfDaySuffix, and it either prefixes "Het is " or capitalizes the first letter.
 * No state is kept between calls; everything comes from the Calendar and the flags passed in.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dutch time descriptions. The common form uses the fixed expressions
 * kwart over, kwart voor, half, and uur, and counts the remaining minutes
 * relative to the hour or the half hour (vijf over half drie / tien voor vier).
 */
public class DutchTimeFormatter extends AbstractTimeFormatter {

    /**
     * ...'s morgens
     * ...'s namiddag
     * ...'s avonds
     * ...'s nachts
     */
	private String partOfDaySuffix(Calendar cal){
		// Calendar.HOUR runs 0-11 within each half of the day, so the AM_PM field is needed to
		// tell the four parts apart.
		int hour = cal.get(Calendar.HOUR);
		String partOfDaySuffix = "";

        // In the PM half, hours 6-11 cover 18:00-23:59 ("'s avonds") and hours 0-5 cover
        // 12:00-17:59 ("'s namiddag"); for example 14:30 has HOUR 2 and gets "'s namiddag".
        if (cal.get(Calendar.AM_PM) == Calendar.PM) {
            if (hour >= 6 && hour <= 11) {
                partOfDaySuffix += "'s avonds";
            } else {
                partOfDaySuffix += "'s namiddag";
            }
        } else {
            // In the AM half, hours 0-5 cover 00:00-05:59 ("'s nachts") and the rest, 06:00-11:59,
            // get "'s morgens".
            if (hour >= 0 && hour < 6) {
                partOfDaySuffix += "'s nachts";
            } else {
                partOfDaySuffix += "'s morgens";
            }
        }
		return partOfDaySuffix;
	}
	
	/**
	 * e.g. tien uur en elf minuten en achtentwintig secunden
	 */
	private String describeHourMinute(Calendar cal, boolean use24HourClock, boolean hasSeconds) {
		String timeDescription = "";
		// The 24-hour flag switches to HOUR_OF_DAY (0-23), which dutchNumberWord covers; on the
		// 12-hour clock a HOUR of 0 (midnight or noon) is shown as 12.
		int hour = cal.get(Calendar.HOUR);
		if (use24HourClock) {
			hour = cal.get(Calendar.HOUR_OF_DAY);
		} else if (hour == 0) {
			hour = 12; // 0 on the 12-hour clock is said as 12
		}
		int minutes = cal.get(Calendar.MINUTE);
 		int seconds = cal.get(Calendar.SECOND);
        // Minute 0 gives just the hour, e.g. "drie uur". Any other minute adds a minutes clause,
        // e.g. 14:05 on the 24-hour clock gives "veertien uur en vijf minuten".
        if (minutes == 0) {
            timeDescription += dutchNumberWord(hour) + " uur";
        } else if (minutes >= 1 && minutes <= 59) {
            timeDescription += dutchNumberWord(hour) + " uur en "
                    + dutchNumberWord(minutes) + " " + minuteUnit(minutes);
        }

        if (hasSeconds) {
            // With seconds requested on a full hour, an explicit "nul minuten" is inserted so the
            // seconds still follow a minutes clause. For example 3:00:05 becomes "drie uur en nul
            // minuten en vijf secunden".
            if (minutes == 0) {
                timeDescription += " en " + dutchNumberWord(minutes) + " " + minuteUnit(minutes);
            }
            // Seconds are appended whenever requested, including zero, which reads "nul secunden".
            timeDescription += " en " + dutchNumberWord(seconds) + " " + secondUnit(seconds);
        }

        return timeDescription;
	}

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        // The common form reads the 12-hour fields only, so use24HourClock and hasSeconds have no
        // effect on this branch.
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            if (showPartOfDay) {
                // Noon and midnight are already named by "middag" and "middernacht", so no
                // part-of-day suffix is added after them.
                if (!timeDescription.startsWith("middernacht") && !timeDescription.startsWith("middag")) {
                    timeDescription += " " + partOfDaySuffix(cal);
                }
            }
        } else {
            timeDescription = describeHourMinute(cal, use24HourClock, hasSeconds);
            // On the 24-hour clock the hour already tells the part of day, so the suffix is only
            // added for the 12-hour clock.
            if (showPartOfDay && !use24HourClock) {
                timeDescription += " " + partOfDaySuffix(cal);
            }
        }

        if (addSubject) {
            // With the subject, the description keeps its lowercase start after "Het is ";
            // capitalization only happens on the other branch.
            timeDescription = "Het is " + timeDescription;
        } else if (timeDescription.length() > 0) {
            // Uppercases just the first character using the Dutch locale, e.g. "kwart over drie"
            // becomes "Kwart over drie"; the length check keeps substring from failing on an empty
            // result.
            timeDescription = timeDescription.substring(0, 1).toUpperCase(new Locale("nl")) + timeDescription.substring(1);
        }
        return timeDescription;
    }

    /**
     * Singular or plural word for minutes.
     */
	private String minuteUnit(int minutes){
        // Only exactly one takes the singular; zero and every other count take "minuten", matching
        // the "nul minuten" that describeHourMinute produces.
        if (minutes == 1) {
            return "minuut";
        } else {
            return "minuten";
        }
	}

	private String secondUnit(int seconds){
        if (seconds == 1) {
            return "secunde";
        } else {
            return "secunden";
        }
	}
	
	/**
	 * Describes the time periphrastically using fixed expressions and
	 * "over" or "voor" relative to the hour or the half hour.
	 *
	 * kwart over
	 * kwart voor
	 * half
	 * middag
	 * middernacht
	 * vijf over drie
	 * tien voor half vier
	 * vijf over half vier
	 * tien voor vier
	 *  
	 * @return time description
     */
    private String describeTime(Calendar cal) {
        String timeDescription = "";

        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        int amPm = cal.get(Calendar.AM_PM);

        // A HOUR of 0 is the start of either half (midnight or noon) and is spoken as twelve.
        if (hour == 0) {
            hour = 12;
        }

        // This first chain handles only minute values 0, 15, 30 and 45. The second chain below
        // handles the remaining ranges 1-14, 16-29, 31-44 and 46-59, so each minute value is named
        // by exactly one of the two chains.
        if (minutes == 15) {
            timeDescription = "kwart over " + dutchNumberWord(hour);
        } else if (minutes == 45) {
            // Mapping 12 to 0 before adding one wraps the next hour to one instead of thirteen.
            // For example 12:45 gives "kwart voor een", and 11:45 gives "kwart voor twaalf".
            hour = hour == 12 ? 0 : hour;
            timeDescription = "kwart voor " + dutchNumberWord(hour + 1);
        } else if (minutes == 30) { // half past is named after the next hour
            hour = hour == 12 ? 0 : hour;
            timeDescription = "half " + dutchNumberWord(hour + 1);
        } else if (amPm == Calendar.PM && hour == 12 && minutes == 0) { // it's noon
            timeDescription = "middag";
        } else if (amPm == Calendar.AM && hour == 12 && minutes == 0) { // it's midnight
            timeDescription = "middernacht";
        } else if (minutes == 0) {
            timeDescription += dutchNumberWord(hour) + " uur";
        }

        if (minutes >= 1 && minutes <= 14) {
            // e.g., vijf over drie
            timeDescription = dutchNumberWord(minutes) + " over " + dutchNumberWord(hour);
        } else if (minutes >= 16 && minutes <= 29) {
            // e.g., tien voor half vier
            hour = hour == 12 ? 0 : hour;
            // Counts down to the coming half hour of the next hour, e.g. 3:20 gives 30 - 20 = 10,
            // which reads "tien voor half vier".
            timeDescription = dutchNumberWord(30 - minutes) + " voor half " + dutchNumberWord(hour + 1);
        } else if (minutes >= 31 && minutes <= 44) {
            // e.g., vijf over half vier
            hour = hour == 12 ? 0 : hour;
            // Counts past the half hour, e.g. 3:35 gives 35 - 30 = 5, which reads "vijf over half
            // vier".
            timeDescription = dutchNumberWord(minutes - 30) + " over half " + dutchNumberWord(hour + 1);
        } else if (minutes >= 46 && minutes <= 59) {
            // e.g., tien voor vier
            hour = hour == 12 ? 0 : hour;
            // Counts down to the next full hour, e.g. 3:50 gives 60 - 50 = 10, which reads "tien
            // voor vier".
            timeDescription = dutchNumberWord(60 - minutes) + " voor " + dutchNumberWord(hour + 1);
        }
        return timeDescription;
    }

    /**
     * Dutch number word, which is used for hours, minutes and seconds
     */
    private String dutchNumberWord(int n) {
        // Covers 0 through 59, enough for 24-hour hours, minutes and seconds; any other value
        // yields an empty string.
        switch (n) {
            case 0:
                return "nul";
            case 1:
                return "een";
            case 2:
                return "twee";
            case 3:
                return "drie";
            case 4:
                return "vier";
            case 5:
                return "vijf";
            case 6:
                return "zes";
            case 7:
                return "zeven";
            case 8:
                return "acht";
            case 9:
                return "negen";
            case 10:
                return "tien";
            case 11:
                return "elf";
            case 12:
                return "twaalf";
            case 13:
                return "dertien";
            case 14:
                return "veertien";
            case 15:
                return "vijftien";
            case 16:
                return "zestien";
            case 17:
                return "zeventien";
            case 18:
                return "achttien";
            case 19:
                return "negentien";
            case 20:
                return "twintig";
            case 21:
                return "eenentwintig";
            case 22:
                return "tweeëntwintig";
            case 23:
                return "drieëntwintig";
            case 24:
                return "vierentwintig";
            case 25:
                return "vijfentwintig";
            case 26:
                return "zesentwintig";
            case 27:
                return "zevenentwintig";
            case 28:
                return "achtentwintig";
            case 29:
                return "negenentwintig";
            case 30:
                return "dertig";
            case 31:
                return "eenendertig";
            case 32:
                return "tweeëndertig";
            case 33:
                return "drieëndertig";
            case 34:
                return "vierendertig";
            case 35:
                return "vijfendertig";
            case 36:
                return "zesendertig";
            case 37:
                return "zevenendertig";
            case 38:
                return "achtendertig";
            case 39:
                return "negenendertig";
            case 40:
                return "veertig";
            case 41:
                return "eenenveertig";
            case 42:
                return "tweeënveertig";
            case 43:
                return "drieënveertig";
            case 44:
                return "vierenveertig";
            case 45:
                return "vijfenveertig";
            case 46:
                return "zesenveertig";
            case 47:
                return "zevenenveertig";
            case 48:
                return "achtenveertig";
            case 49:
                return "negenenveertig";
            case 50:
                return "vijftig";
            case 51:
                return "eenenvijftig";
            case 52:
                return "tweeënvijftig";
            case 53:
                return "drieënvijftig";
            case 54:
                return "vierenvijftig";
            case 55:
                return "vijfenvijftig";
            case 56:
                return "zesenvijftig";
            case 57:
                return "zevenenvijftig";
            case 58:
                return "achtenvijftig";
            case 59:
                return "negenenvijftig";
            default:
                return "";
        }
    }
}
