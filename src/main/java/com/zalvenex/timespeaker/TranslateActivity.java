/*
 * Lets the user pick a language from a dialog and then send a translation help email that names
 * it. The choice arrives as a SpeakTextEvent on the bus. That event sets the label, keeps the text
 * and enables the help row, which starts out disabled.
 */
package com.zalvenex.timespeaker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.utils.EmailSender;
import com.zalvenex.timespeaker.dialog.VoiceSelectDialog;
import com.zalvenex.timespeaker.event.SpeakTextEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TranslateActivity extends BaseActivity {

    private VoiceSelectDialog translateDialog;
    private TextView languageText;
    private String selectedLanguage;

    private View helpRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_);

        EventBus.getDefault().register(this);

        setupLanguageDialog();
        setupHelpRow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTranslateChoose(SpeakTextEvent event) {
        // The chosen text is kept for the help email. Each new choice replaces it and is logged.
        selectedLanguage = event.getText();
        languageText.setText(selectedLanguage);
        enableHelpRow();

        AnalyticsLogger.logCategorizedEvent("event_translate_language_choose", null, selectedLanguage);
    }

    private void setupLanguageDialog() {
        translateDialog = new VoiceSelectDialog(this);
        languageText = findViewById(R.id.b4);

        languageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label toggles the single dialog instance created above.
                if (translateDialog.isShowing()) {
                    translateDialog.dismiss();
                } else {
                    translateDialog.show();
                }
            }
        });
    }

    private void setupHelpRow() {
        helpRow = findViewById(R.id.gy);
        helpRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String suggestTranslate = getString(R.string.bv);
                String prefix = getResources().getString(R.string.bu);
                // The body is the prefix string, a colon, a space and the language, so with the
                // language French it ends in ": French".
                String content = prefix + ": " + selectedLanguage;

                EmailSender.sendEmail("help@mail.example", suggestTranslate, content);

                AnalyticsLogger.logEvent("event_translate_help_click");
            }
        });

        // Disabled until the first language choice. A disabled view does not deliver clicks, so
        // this row never builds a body with a null language.
        helpRow.setEnabled(false);
    }

    private void enableHelpRow() {
        helpRow.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
