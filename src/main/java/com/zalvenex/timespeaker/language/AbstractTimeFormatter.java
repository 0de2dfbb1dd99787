/*
 * Turns a SpeechSettings into the six-argument formatTime, mapping sayAmPm to showPartOfDay and
 * saySentence to addSubject, so subclasses implement only that overload.
 */
package com.zalvenex.timespeaker.language;

import com.zalvenex.timespeaker.settings.SpeechSettings;

import java.util.Calendar;

public abstract class AbstractTimeFormatter implements TimeFormatter {

    @Override
    public String formatTime(Calendar time, SpeechSettings settings) {
        return formatTime(time, settings.is24Hour(), settings.getFormality(),
                settings.isSayAmPm(), settings.isSaySentence(), settings.isWithSeconds());
    }

}
