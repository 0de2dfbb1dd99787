/*
 * Robolectric tests that click views on the settings hub, language, about, more and translate
 * screens and check the intent each click starts. The intent is read from the application shadow's
 * queue of started activities. Which intent appears depends on installed packages: with no store
 * app the store links are https pages, and install registers packages such as the store or a
 * feedback target so that the screens aim at them instead. The TTS settings row appears only where
 * an activity answers the system TTS settings action.
 */
package com.zalvenex.timespeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings hub's links, about, more, translation help and the system TTS settings row: each
 * click's outcome is the started intent.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    /**
     * Every activity built here shares this application, so its shadow sees intents started by any
     * of them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Takes the oldest started intent not yet read, so each click's intent is read once; it is
        // null if the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private void install(String packageName) {
        // A bare PackageInfo carrying only the name is enough for the package manager to report
        // the package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Without the store app, the store links open the web page. */
    @Test
    public void settingsHubRowsOpenTheirPages() {
        Activity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String store = "https://play.google.com/store/apps/details?id=";
        // No package is installed in this test, so each store row resolves to the web URL with the
        // app's id appended.
        assertEquals(store + "com.example.timespeaker", click(hub, R.id.ez).getDataString());
        assertEquals(store + "com.example.quickpanel", click(hub, R.id.fm).getDataString());
        assertEquals("https://app-info.example/privacy-policy", click(hub, R.id.fn).getDataString());
        assertEquals("https://app-info.example", click(hub, R.id.fj).getDataString());
    }

    @Test
    public void ttsSettingsRowOpensTheSystemsOnlyWhereItHasThem() throws Exception {
        String action = "com.android.settings.TTS_SETTINGS";
        Activity languages = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Nothing answers the TTS settings action yet, so the row is hidden.
        assertEquals(View.GONE, languages.findViewById(R.id.gz).getVisibility());

        ComponentName ttsSettings = new ComponentName("com.android.settings", "com.android.settings.TtsSettings");
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity starts only match filters with CATEGORY_DEFAULT; without it the action
        // would still not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(ttsSettings);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(ttsSettings, filter);
        // A new screen is built because the row's visibility is set when the screen starts; the
        // first instance would stay hidden.
        languages = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(action, click(languages, R.id.gz).getAction());
    }

    @Test
    public void aboutShowsVersionAndDeviceAndOpensLinks() {
        // With this package present, the feedback link is sent to it directly, as the later
        // getPackage check shows.
        install("com.google.android.apps.plus");
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("1.0", ((TextView) about.findViewById(R.id.n)).getText().toString());
        // The c5 text is expected to be empty here.
        assertEquals("", ((TextView) about.findViewById(R.id.c5)).getText().toString());
        assertEquals(Build.MODEL, ((TextView) about.findViewById(R.id.j)).getText().toString());
        // Without the store app the rate link opens the web page.
        assertEquals("https://play.google.com/store/apps/details?id=com.zalvenex.timespeaker",
                click(about, R.id.m).getDataString());
        Intent feedback = click(about, R.id.i);
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals("com.google.android.apps.plus", feedback.getPackage());
        assertEquals("https://policy.example/privacy-policy", click(about, R.id.l).getDataString());
    }

    @Test
    public void moreOpensFlashlightInStoreApp() {
        install("com.android.vending");
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

        // With the store app installed, the link uses the market scheme and is pinned to that
        // package instead of opening the web page.
        Intent store = click(more, R.id.d4);
        assertEquals("market://details?id=com.zalvenex.flashlight", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void translateHelpMailsChosenLanguage() {
        Activity translate = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        TextView label = translate.findViewById(R.id.b4);
        // Sending stays disabled until a language is picked.
        assertFalse(translate.findViewById(R.id.gy).isEnabled());

        label.performClick();
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.dx);
        // Picks position 1 in the dialog's list; the id comes from the list's adapter, so the
        // callback gets a real one.
        languages.performItemClick(null, 1, languages.getItemIdAtPosition(1));
        // Runs what the pick posted to the main looper, so the label and button are updated before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        String language = app.getResources().getStringArray(R.array.a)[1];
        assertEquals(language, label.getText().toString());
        assertTrue(translate.findViewById(R.id.gy).isEnabled());
        Intent chooser = click(translate, R.id.gy);
        // The click starts a chooser; the mail itself is the intent stored under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(app.getString(R.string.bv), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.bu) + ": " + language, mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
