/*
 * Builds a Portuguese sentence for a Calendar's time. formatTime sends the common form to
 * describeTime, which uses the 12-hour clock and counts past the hour up to 39 minutes and toward
 * the next hour from 40. It sends the detailed form to describeHourMinute, which lists hours,
 * minutes and seconds. The protected quarter, toNextHour and numberWord are hooks; the private
 * helpers call them, so an override changes every phrase that uses them. Hour words pass through
 * feminine, while minutes and seconds keep the masculine numberWord forms.
 */
package com.zalvenex.timespeaker.chinesetime;

import com.zalvenex.timespeaker.language.AbstractTimeFormatter;
import com.zalvenex.timespeaker.language.Formality;
import java.util.Calendar;
import java.util.Locale;

/**
 * Portuguese time descriptions as said in Portugal. Hours are feminine (uma hora, duas horas,
 * vinte e uma horas), minutes and seconds masculine (um minuto, dois minutos), and the sentence is
 * É uma hora but São duas horas. The common form names 12 o'clock meio-dia or meia-noite and uses
 * e um quarto, e meia and menos um quarto; the detailed form reads hours, minutes and seconds.
 */
public class PortuguesePhrasing extends AbstractTimeFormatter {

    /**
     * Masculine words for 0-19, indexed by value; numberWord also reads the units 1-9 from here
     * for compounds.
     */
    private static final String[] ONES = {"zero", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito",
            "nove", "dez", "onze", "doze", "treze", "catorze", "quinze", "dezasseis", "dezassete", "dezoito",
            "dezanove"};
    /**
     * Indexed by n / 10 for 20-59; the first two entries are never read.
     */
    private static final String[] TENS = {"", "", "vinte", "trinta", "quarenta", "cinquenta"};

    @Override
    public String formatTime(Calendar cal, boolean use24HourClock, Formality level, boolean showPartOfDay,
                             boolean addSubject, boolean hasSeconds) {
        String timeDescription;
        // The common form always uses the 12-hour clock and never states seconds.
        if (level == Formality.COMMON) {
            timeDescription = describeTime(cal);
            // Meio-dia and meia-noite already name the part of the day.
            if (showPartOfDay && !timeDescription.contains("meio-dia") && !timeDescription.contains("meia-noite")) {
                timeDescription += " " + partOfDay(cal);
            }
        } else {
            timeDescription = describeHourMinute(cal, use24HourClock, hasSeconds);
            // On the 12-hour clock 12 reads meio-dia or meia-noite, which name the part of the day.
            if (showPartOfDay && !use24HourClock && cal.get(Calendar.HOUR) != 0) {
                timeDescription += " " + partOfDay(cal);
            }
        }

        // The verb agrees with what comes first: singular for uma, um and the named hours.
        if (addSubject) {
            // Examples of the prefix test: uma hora, uma e meia, meio-dia and meia-noite start
            // with um or mei and take É, while três horas and quinze horas take São.
            boolean singular = timeDescription.startsWith("um") || timeDescription.startsWith("mei");
            return (singular ? "É " : "São ") + timeDescription;
        }
        // Capitalizes the first letter with the Portuguese locale; every branch yields at least an
        // hour word, so the string is never empty.
        return timeDescription.substring(0, 1).toUpperCase(new Locale("pt")) + timeDescription.substring(1);
    }

    /**
     * uma hora
     * quinze horas e doze minutos
     * quinze horas, doze minutos e vinte segundos
     */
    private String describeHourMinute(Calendar cal, boolean use24HourClock, boolean hasSeconds) {
        // On the 24-hour clock 0 stays 0 and reads zero horas; only the 12-hour clock maps 0 to
        // 12.
        int hour = cal.get(Calendar.HOUR);
        if (use24HourClock) {
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } else if (hour == 0) {
            hour = 12; // 0 on the 12-hour clock is 12, said meia-noite
        }
        int minutes = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);
        // Zero seconds are left out.
        boolean saySeconds = hasSeconds && seconds != 0;

        // Only the 12-hour clock at 12 uses meio-dia or meia-noite. Every other hour goes through
        // hours, so 12:00 on the 24-hour clock reads doze horas.
        String timeDescription = !use24HourClock && hour == 12
                ? hourName(hour, cal.get(Calendar.AM_PM) == Calendar.PM) : hours(hour);
        // Both parts are built up front but appended only when their values are nonzero; one
        // minute or one second takes the singular noun.
        String minutePart = numberWord(minutes) + (minutes == 1 ? " minuto" : " minutos");
        String secondPart = numberWord(seconds) + (seconds == 1 ? " segundo" : " segundos");
        // Only the last item of the list is joined with e.
        if (minutes != 0 && saySeconds) {
            // For example, 15:12:20 gives quinze horas, doze minutos e vinte segundos, and
            // 15:00:20 gives quinze horas e vinte segundos. At 15:00 nothing is added.
            timeDescription += ", " + minutePart + " e " + secondPart;
        } else if (minutes != 0) {
            timeDescription += " e " + minutePart;
        } else if (saySeconds) {
            timeDescription += " e " + secondPart;
        }
        return timeDescription;
    }

    /**
     * três horas
     * três e um quarto
     * três e meia
     * três e vinte
     * quatro menos um quarto
     * meio-dia e meia
     * meia-noite
     */
    private String describeTime(Calendar cal) {
        int hour = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        boolean pm = cal.get(Calendar.AM_PM) == Calendar.PM;
        if (hour == 0) {
            hour = 12;
        }
        // 12 wraps to 1. After 11 the next hour is in the other half of the day, so 11:45 AM
        // counts down to meio-dia.
        int nextHour = hour % 12 + 1;
        boolean nextPm = hour == 11 ? !pm : pm;

        if (minutes == 0) {
            // Only the full hour uses hours with horas; the other branches use the bare hourName,
            // as in três e meia.
            return hour == 12 ? hourName(hour, pm) : hours(hour);
        } else if (minutes == 15) {
            return hourName(hour, pm) + " e " + quarter();
        } else if (minutes == 30) {
            return hourName(hour, pm) + " e meia";
        } else if (minutes < 40) {
            return hourName(hour, pm) + " e " + numberWord(minutes);
        }
        return toNextHour(60 - minutes, hourName(nextHour, nextPm));
    }

    protected String quarter() {
        return "um quarto";
    }

    /**
     * The minutes before the next hour: quatro menos um quarto, quatro menos dez.
     */
    protected String toNextHour(int minutesLeft, String nextHour) {
        // Fifteen minutes left reads the quarter word, so 3:45 and a quarter to four give the same
        // phrase; any other count is spelled by numberWord.
        return nextHour + " menos " + (minutesLeft == 15 ? quarter() : numberWord(minutesLeft));
    }

    /**
     * meio-dia or meia-noite for 12, otherwise the feminine hour number (uma, duas, três).
     */
    private String hourName(int hour, boolean pm) {
        if (hour == 12) {
            return pm ? "meio-dia" : "meia-noite";
        }
        return feminine(hour);
    }

    /**
     * Hora stays singular only for one (uma hora, zero horas).
     */
    private String hours(int hour) {
        // The feminine form is taken first, so 21 gives vinte e uma horas and 2 gives duas horas.
        return feminine(hour) + (hour == 1 ? " hora" : " horas");
    }

    /**
     * um becomes uma and dois becomes duas, also at the end of a compound (vinte e duas).
     */
    private String feminine(int n) {
        String word = numberWord(n);
        if (word.endsWith("um")) {
            return word + "a";
        } else if (word.endsWith("dois")) {
            // Cutting exactly four letters keeps any prefix, so vinte e dois becomes vinte e duas.
            return word.substring(0, word.length() - 4) + "duas";
        }
        return word;
    }

    /**
     * da madrugada, da manhã, da tarde, da noite, from the clock's own hour.
     */
    private String partOfDay(Calendar cal) {
        // Bands on HOUR_OF_DAY: 0-5 da madrugada, 6-11 da manhã, 12-18 da tarde, 19-23 da noite.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "da madrugada";
        } else if (hour < 12) {
            return "da manhã";
        } else if (hour < 19) {
            return "da tarde";
        }
        return "da noite";
    }

    /**
     * Portuguese masculine number word for 0-59 (vinte e um, trinta e dois).
     */
    protected String numberWord(int n) {
        if (n < 20) {
            return ONES[n];
        }
        // n must stay within 0-59, since TENS ends at index 5. Compounds join with e, so 42 gives
        // quarenta e dois.
        return TENS[n / 10] + (n % 10 == 0 ? "" : " e " + ONES[n % 10]);
    }
}
