/*
 * Shows and edits the speech options: language, speaker type, hour format, am/pm and the intro
 * sentence. Initial widget states come from a settings snapshot read once in onCreate. Changes
 * made in dialogs or other screens arrive as BoolHolder, ModeFlag and StateFlag events, which
 * refresh the matching text and re-run updateAmPmRowState. The am/pm and intro rows write straight
 * to speakConfig and post a flag event. Every change handler then calls applySoundChange, which
 * asks the shared speaker to speak only when the click gate lets the call through.
 */
package com.zalvenex.timespeaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.throttle.PreferenceIntervalGate;
import com.zalvenex.timespeaker.dialog.SoundHourFormatSettings;
import com.zalvenex.timespeaker.dialog.SpeakerTypeSettings;
import com.zalvenex.timespeaker.event.BoolHolder;
import com.zalvenex.timespeaker.event.ChoiceFlag;
import com.zalvenex.timespeaker.event.ModeFlag;
import com.zalvenex.timespeaker.event.SettingFlag;
import com.zalvenex.timespeaker.event.StateFlag;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.settings.SpeechSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakActivity extends BaseActivity {

    private View hourFormatRow;
    private View hourFormatLabel;
    private TextView languageText;
    private TextView hourFormatText;
    private TextView speakerTypeText;

    private View introRow;
    private View amPmRow;
    private AppCompatCheckBox amPmCheckBox;
    /**
     * Built with 500L and consulted once per change through applySoundChange, so whether a given
     * change is spoken depends on the gate's answer at that moment.
     */
    PreferenceIntervalGate clickThrottle = new PreferenceIntervalGate(500L);


    /**
     * speakConfig is the stored settings object that the setters write to. speakSettings is what
     * its getSettings() returned in onCreate, and it is read only for the initial widget states.
     */
    private SpeechSettings speakSettings;
    private com.zalvenex.timespeaker.prefs.SpeechSettings speakConfig;

    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, SpeakActivity.class);
        intent.putExtra("entry", id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.a9);
        setupView(R.string.du, false);

        speakConfig = AppSettings.getSpeechSettings();
        speakSettings = speakConfig.getSettings();
        // The hour-format views must be found before setupSpeakerTypeButton runs, because its
        // updateSpeakerType enables or disables them. languageText must likewise be set before
        // setupLanguageButton writes into it. Reordering these lines causes a
        // NullPointerException.
        hourFormatLabel = findViewById(R.id.g1);

        hourFormatRow = findViewById(R.id.fz);
        hourFormatText = findViewById(R.id.g0);

        languageText = findViewById(R.id.g7);

        setupLanguageButton();
        setupSpeakerTypeButton();
        setupHourFormatButton();
        // setupAmPmRow assigns amPmRow, introRow and amPmCheckBox before it calls
        // updateAmPmRowState. The event handlers that call that method later also rely on these
        // fields being set.
        setupAmPmRow();
        setupIntroRow();
    }

    private void setupLanguageButton() {
        View row = findViewById(R.id.g6);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = LanguageActivity.createIntent(SpeakActivity.this, 0);
                startActivity(intent);
                AnalyticsLogger.logEvent("event_setting_language_click");
            }
        });
        refreshLanguageText();
    }

    /**
     * Reads the language from AppSettings again rather than from speakSettings, so it shows the
     * value current at call time, not the one captured in onCreate.
     */
    private void refreshLanguageText() {
        String langName = AppSettings.getSpeechSettings().getSettings().getLanguage().getDisplayName();
        languageText.setText(langName);
    }

    /**
     * Any BoolHolder event refreshes the label, and its flag value is not read here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChanged(BoolHolder event) {
        refreshLanguageText();
    }

    private void setupSpeakerTypeButton() {
        findViewById(R.id.g9).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new SpeakerTypeSettings(SpeakActivity.this).show();
            }
        });
        speakerTypeText = findViewById(R.id.g_);
        updateSpeakerType(speakSettings.isFormal());
    }

    private void updateSpeakerType(boolean formal) {
        // Formal selects string ah and enables the three hour-format views. Informal selects ag
        // and disables them.
        int text = formal ? R.string.ah : R.string.ag;
        speakerTypeText.setText(text);

        hourFormatRow.setEnabled(formal);
        hourFormatLabel.setEnabled(formal);
        hourFormatText.setEnabled(formal);
    }

    /**
     * The flag supplies the new formal value for the label. updateAmPmRowState reads the stored
     * settings instead, so the am/pm rows follow whatever AppSettings holds when the event is
     * handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakerTypeChanged(ModeFlag flag) {
        updateSpeakerType(flag.getValue());
        updateAmPmRowState();
        applySoundChange();
    }

    private void setupHourFormatButton() {
        // The hour-format dialog opens from hourFormatRow, the same row updateSpeakerType enables
        // only in formal mode.
        hourFormatRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundHourFormatSettings(SpeakActivity.this).show();
            }
        });
        updateHourFormatText(speakSettings.is24Hour());
    }

    private void updateHourFormatText(boolean say24Hour) {
        int text = say24Hour ? R.string.dm : R.string.dl;
        hourFormatText.setText(text);
    }

    /**
     * StateFlag carries the new 24-hour value, where true shows string dm and false shows dl. The
     * am/pm rows are then recomputed from the stored settings before speech is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakHourFormatChanged(StateFlag flag) {
        updateHourFormatText(flag.getValue());
        updateAmPmRowState();
        applySoundChange();
    }

    private void setupAmPmRow() {
        amPmRow = findViewById(R.id.fv);
        introRow = findViewById(R.id.fy);
        amPmCheckBox = findViewById(R.id.fw);

        boolean sayAmPm = speakSettings.isSayAmPm();
        amPmCheckBox.setChecked(sayAmPm);
        amPmRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The row takes the click, not the checkbox. Toggling first and then reading
                // isChecked gives the new value: for example, an unchecked box becomes true, which
                // is stored, posted as ChoiceFlag.TRUE and logged as "true".
                amPmCheckBox.toggle();
                boolean sayAmPm = amPmCheckBox.isChecked();
                speakConfig.setSayAmPm(sayAmPm);
                ChoiceFlag flag = sayAmPm ? ChoiceFlag.TRUE : ChoiceFlag.FALSE;
                EventBus.getDefault().post(flag);

                applySoundChange();
                AnalyticsLogger.logCategorizedEvent("event_sound_hour_am_pm_choose", null, Boolean.toString(sayAmPm));
            }
        });

        updateAmPmRowState();
    }

    /**
     * The am/pm and intro rows are disabled only when formal and 24-hour are both true. For
     * example, formal=true with 24-hour=true disables them, while formal=false enables them
     * whatever the hour format is.
     */
    private void updateAmPmRowState() {
        // Reads the stored settings instead of speakSettings, because the speaker type and the
        // hour format may have changed since onCreate.
        SpeechSettings sound = AppSettings.getSpeechSettings().getSettings();

        boolean enableAll = true;

        if (sound.isFormal()) {
            enableAll = !sound.is24Hour();
        }

        amPmRow.setEnabled(enableAll);
        introRow.setEnabled(enableAll);
        amPmCheckBox.setEnabled(enableAll);
    }

    private void setupIntroRow() {
        final AppCompatCheckBox checkBox = findViewById(R.id.g3);

        boolean sayIntro = speakSettings.isSaySentence();
        checkBox.setChecked(sayIntro);

        View row = findViewById(R.id.g2);
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkBox.toggle();
                boolean state = checkBox.isChecked();
                speakConfig.setSaySentence(state);

                // Posts SettingFlag.TRUE or FALSE to match the value just stored, then requests
                // speech through the gate.
                SettingFlag flag = state ? SettingFlag.TRUE : SettingFlag.FALSE;
                EventBus.getDefault().post(flag);
                applySoundChange();

                AnalyticsLogger.logCategorizedEvent("event_sound_intro_text_choose", null, Boolean.toString(state));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        postDelayedStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When tryPass returns false, the change is still stored but nothing is spoken.
     */
    private void applySoundChange() {
        if (clickThrottle.tryPass()) {
            AppSettings.getSpeaker().speakImmediately();
        }
    }

}
