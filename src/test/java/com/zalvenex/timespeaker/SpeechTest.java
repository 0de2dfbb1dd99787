/*
 * Checks that the time is spoken in the saved language through the TextToSpeech engine the
 * application creates at start. engine() completes that engine's start with a chosen status and
 * installed locales, and it fixes the clock mid-minute. now() builds the phrase the app should
 * say, and tests compare the engine's last spoken text against it. The language tests go from
 * SpeakActivity to LanguageActivity and check that the saved setting, the sound screen's label and
 * a running SpeakerService all follow the choice.
 */
package com.zalvenex.timespeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvenex.timespeaker.language.Language;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.prefs.SpeechSettings;

import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * Speaking the time: the clock tap and the language list, with the engine the application started.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    /**
     * Finishes the start of the engine TimeSpeakerApplication began, with the saved language and
     * these installed. The local clock is put half a minute into the minute, so that a time spoken
     * now and now() agree.
     */
    static ShadowTextToSpeech engine(int status, Locale... installed) {
        // Worked example: if the real time is 45 s into the minute, the offset is 30000 - 45000 =
        // -15000 ms, so the local clock reads 30 s. The offset always lies between -29999 and
        // 30000 ms, so only the seconds move, not the minute or hour.
        TimeZone.setDefault(new SimpleTimeZone(30000 - (int) (System.currentTimeMillis() % 60000), "T"));
        // The saved language's locale is always installed, so the engine can switch to it.
        ShadowTextToSpeech.addLanguageAvailability(AppSettings.getSpeechSettings().getSettings().getLanguage().getLocale());
        for (Locale locale : installed) {
            ShadowTextToSpeech.addLanguageAvailability(locale);
        }
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Calls the listener the app registered, as a real engine would once it starts.
        tts.getOnInitListener().onInit(status);
        return tts;
    }

    /** The current time as the app says it with the saved speech settings. */
    static String now() {
        com.zalvenex.timespeaker.settings.SpeechSettings settings = AppSettings.getSpeechSettings().getSettings();
        // Uses the formatter and settings the app reads, on the shifted local clock.
        return settings.getLanguage().getFormatter().formatTime(Calendar.getInstance(), settings);
    }

    @Test
    public void tapOnClockSpeaksTimeInSavedLanguage() {
        // Saved before engine(), so German's locale is installed.
        AppSettings.getSpeechSettings().setLanguage(Language.GERMAN);
        // Watch style 2 is the value the display test saves for Digital.
        AppSettings.getDisplaySettings().setWatchStyle(2);
        ShadowTextToSpeech tts = engine(TextToSpeech.SUCCESS);
        WatchActivity watch = Robolectric.buildActivity(WatchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        watch.findViewById(R.id.cn).performClick();

        assertEquals(Locale.GERMANY, tts.getCurrentLanguage());
        assertEquals(now(), tts.getLastSpokenText());
        // A second tap within a second is ignored.
        tts.clearLastSpokenText();
        watch.findViewById(R.id.cn).performClick();
        assertNull(tts.getLastSpokenText());
    }

    @Test
    public void engineThatFailsToStartWarnsAndStaysSilent() {
        // With ERROR status the engine never becomes usable, so a tap shows toast e3 and speaks
        // nothing.
        ShadowTextToSpeech tts = engine(TextToSpeech.ERROR);
        WatchActivity watch = Robolectric.buildActivity(WatchActivity.class).setup().get();

        watch.findViewById(R.id.cn).performClick();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.e3), ShadowToast.getTextOfLatestToast());
        assertNull(tts.getLastSpokenText());
    }

    @Test
    public void choosingLanguageSavesItAndSoundScreenAndServiceFollow() {
        // French is installed besides the saved language, so switching to it succeeds.
        ShadowTextToSpeech tts = engine(TextToSpeech.SUCCESS, Locale.FRANCE);
        // Created so a service exists to make the announcement checked at the end.
        Robolectric.buildService(SpeakerService.class).create();
        SpeakActivity sound = Robolectric.buildActivity(SpeakActivity.class).setup().get();
        sound.findViewById(R.id.g6).performClick();
        // Built from the intent the sound screen started, as the system would launch it.
        LanguageActivity list = Robolectric.buildActivity(LanguageActivity.class,
                shadowOf(sound).getNextStartedActivity()).setup().get();

        shadowOf((ListView) list.findViewById(R.id.dp)).clickFirstItemContainingText("Français");

        assertTrue(list.isFinishing());
        assertEquals(Language.FRENCH, new SpeechSettings().getSettings().getLanguage());
        assertEquals("Français", ((TextView) sound.findViewById(R.id.g7)).getText().toString());
        // The service announces the time in the new language.
        assertEquals(Locale.FRANCE, tts.getCurrentLanguage());
        assertEquals(now(), tts.getLastSpokenText());
    }

    @Test
    public void languageTheEngineLacksIsSavedButWarnsAndSilences() {
        // English US is saved first, so the engine starts with a language it has.
        AppSettings.getSpeechSettings().setLanguage(Language.ENGLISH_US);
        ShadowTextToSpeech tts = engine(TextToSpeech.SUCCESS);
        Robolectric.buildService(SpeakerService.class).create();
        LanguageActivity list = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        // engine() never installed Polish; the choice is still saved, toast e2 appears and nothing
        // is spoken.
        shadowOf((ListView) list.findViewById(R.id.dp)).clickFirstItemContainingText("Polski");

        assertEquals(Language.POLISH, new SpeechSettings().getSettings().getLanguage());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.e2), ShadowToast.getTextOfLatestToast());
        assertNull(tts.getLastSpokenText());
    }
}
