/*
 * Shows one promotion button. An impression is logged when the button is set up in onCreate, and a
 * tap opens the store listing for another app and logs a click.
 */
package com.zalvenex.timespeaker;

import android.os.Bundle;
import android.view.View;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.utils.IntentLauncher;

public class MoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a7);

        initFlashButton();
    }

    private void initFlashButton() {
        final View flashButton = findViewById(R.id.d4);
        // Logged once per creation, whether or not the button is tapped.
        AnalyticsLogger.logEvent("event_inner_data_flash_impression");
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openPlayStore("com.zalvenex.flashlight");
                AnalyticsLogger.logEvent("event_inner_data_flash_click");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
