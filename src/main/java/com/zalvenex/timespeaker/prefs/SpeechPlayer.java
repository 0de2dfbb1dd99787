/*
 * Speaks the time or the current mode's texts through Android TextToSpeech. init starts the engine
 * asynchronously, and its callback either applies the speech language's locale or shows an error
 * toast. The ttsReady flag, set only by applyLocale, gates the speaking paths, so calls made
 * before the engine finishes, or while the locale is unsupported, are silently dropped;
 * minute-based modes in speakCurrentMode are the exception and play through SentenceTracker
 * instead. Language and format are read fresh from AppSettings' speech settings on each call.
 */
package com.zalvenex.timespeaker.prefs;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.log.Logger;
import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.TimeSpeakerApplication;
import com.zalvenex.timespeaker.language.Language;
import com.zalvenex.timespeaker.language.sentence.SentenceTracker;
import com.zalvenex.timespeaker.timer.SpeakMode;
import com.zalvenex.timespeaker.timer.segment.Segment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SpeechPlayer {
    private TextToSpeech tts;
    private boolean ttsReady;
    private SentenceTracker sentences;
    private List<String> pendingTexts = new ArrayList<>();

    public void init(Context context) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS) {
                    onTtsReady();
                }
                else {
                    onTtsFailed();
                }
            }
        });
        sentences = new SentenceTracker();
    }
    
    private void onTtsReady() {
        Logger.log("TTS init success");
        Locale locale = AppSettings.getSpeechSettings().getSettings().getLanguage().getLocale();
        applyLocale(locale);
        AnalyticsLogger.logEvent("event_tts_init_success");
        // ttsReady was just set by applyLocale, so false here means the saved language's locale is
        // not available in the engine.
        if(!ttsReady) {
            AnalyticsLogger.logEvent("event_default_language_tts_not_support");
        }
    }

    private void onTtsFailed() {
        Logger.log("TTS init failed");
        Context context = TimeSpeakerApplication.getAppContext();
        Toast.makeText(context, R.string.e3, Toast.LENGTH_SHORT).show();
        AnalyticsLogger.logEvent("event_tts_init_failed");
    }

    public void speakQueued() {
        if(ttsReady) {
            // QUEUE_ADD appends after anything already being spoken, whereas speakImmediately uses
            // QUEUE_FLUSH, which drops queued speech and speaks at once.
            speakCurrentTime(TextToSpeech.QUEUE_ADD);
        }
    }

    public void speakImmediately() {
        if(ttsReady) {
            speakCurrentTime(TextToSpeech.QUEUE_FLUSH);
        }
    }

    public void speakCurrentMode() {
        SpeakMode mode = AppSettings.getModeSettings().getSettings().getCurrentMode();
        // Reading pending segments can post events and mark segments played, so skipping the call
        // while TTS is not ready leaves pickSegments state untouched.
        if(mode.isMinuteBased() || ttsReady) {
            //minute mode plays without the TTS engine
            speakMode(mode);
        }
    }

    public boolean supportsLocale(Locale locale) {
        int support = tts.isLanguageAvailable(locale);
        // isLanguageAvailable returns 0 or higher (LANG_AVAILABLE, LANG_COUNTRY_AVAILABLE,
        // LANG_COUNTRY_VAR_AVAILABLE) when the locale is usable, and negative codes for missing
        // data or no support, so any non-negative result counts as supported.
        if(support < TextToSpeech.LANG_AVAILABLE) { //not supported
            return false;
        }
        else {
            return true;
        }
    }

    public boolean applyLocale(Locale locale) {
        Context context = TimeSpeakerApplication.getAppContext();
        // Sets ttsReady as a side effect, so choosing an unsupported language also stops
        // speakQueued and speakImmediately until a supported locale is applied.
        ttsReady = supportsLocale(locale);
        if(!ttsReady) {
            Toast.makeText(context, R.string.e2, Toast.LENGTH_SHORT).show();
        }
        return ttsReady;
    }

    private void speakCurrentTime(int queueMode) {
        com.zalvenex.timespeaker.settings.SpeechSettings settings = AppSettings.getSpeechSettings().getSettings();
        Language language = settings.getLanguage();
        Locale locale = language.getLocale();
        String timeToSpeak = language.getFormatter().formatTime(Calendar.getInstance(), settings);
        // The locale is set on every call because speakMode may have switched the engine to
        // Locale.US.
        tts.setLanguage(locale);
        tts.speak(timeToSpeak, queueMode, null);
    }

    private void speakMode(SpeakMode mode) {
        com.zalvenex.timespeaker.settings.SpeechSettings settings = AppSettings.getSpeechSettings().getSettings();
        Language language = settings.getLanguage();
        Locale locale = language.getLocale();
        // A minute-based mode hands off to SentenceTracker at its first non-silent segment and
        // returns, so later segments in that list are not spoken.
        for(Segment segment : mode.getPendingSegments()) {
            // Silent segments, such as Segment.EMPTY, are never spoken.
            if(!segment.isSilent()) {
                String timeToSpeak;
                if (mode.isTimeAnnouncement()) {
                    timeToSpeak = language.getFormatter().formatTime(Calendar.getInstance(), settings);
                }
                else if (mode.isMinuteBased()) {
                    sentences.play();
                    return;
                }
                else {
                    timeToSpeak = segment.getText(); //process segments with custom texts
                }
                // Modes with a restricted language list fall back to US English for other
                // languages, for example TextMode with a language outside its five.
                if (mode.supportsLanguage(language)) {
                    tts.setLanguage(locale);
                }
                else {
                    //default to English
                    tts.setLanguage(Locale.US);
                }
                tts.speak(timeToSpeak, TextToSpeech.QUEUE_ADD, null);
            }
        }
    }
}
