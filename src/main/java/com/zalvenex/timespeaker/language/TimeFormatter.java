/*
 * Contract for turning a Calendar into spoken text, either from a SpeechSettings bundle or from
 * six explicit options.
 */
package com.zalvenex.timespeaker.language;

import com.zalvenex.timespeaker.settings.SpeechSettings;

import java.util.Calendar;

public interface TimeFormatter {

    String formatTime(Calendar rightNow, SpeechSettings settings);

    String formatTime(Calendar rightNow, boolean use24HourClock, Formality formality, boolean showPartOfDay, boolean addSubject, boolean withSeconds);
}
