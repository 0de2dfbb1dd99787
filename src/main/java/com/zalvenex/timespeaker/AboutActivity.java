/*
 * Fills the about screen once in onCreate. Each helper looks up a view in the layout set just
 * before it, so the helpers must run after setContentView. Some write text (app version, a debug
 * marker, the device model), and others attach click listeners that hand off through
 * IntentLauncher and log an analytics event.
 */
package com.zalvenex.timespeaker;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.utils.IntentLauncher;
import com.zalvenex.timespeaker.config.DebugFlags;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1);
        setupView(R.string.da, false);
        loadVersionInfo();
        initRateButton();
        initFeedbackButton();
        showDeviceModel();
        initPrivacyButton();
    }

    /**
     * Reads versionName for this app's own package. If the lookup throws, the stack trace is
     * printed and the label stays empty rather than breaking onCreate.
     */
    private void loadVersionInfo() {
        String versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView versionText = findViewById(R.id.n);
        versionText.setText(versionName);

        TextView debugText = findViewById(R.id.c5);
        // The marker is written only when the flag is set; otherwise the view keeps whatever text
        // the layout gives it.
        if (DebugFlags.DEBUG) {
            debugText.setText("DEBUG");
        }
    }

    private void initRateButton() {
        findViewById(R.id.m).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing for this app's own package id, then logs the click.
                IntentLauncher.openPlayStore("com.zalvenex.timespeaker");
                AnalyticsLogger.logEvent("event_about_rate_click");
            }
        });
    }

    private void initFeedbackButton() {
        findViewById(R.id.i).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openGooglePlus("");
            }
        });
    }

    private void showDeviceModel() {
        String deviceModel = Build.MODEL;
        // Build.MODEL is guarded so setText gets an empty string instead of null.
        if (deviceModel == null) {
            deviceModel = "";
        }
        TextView deviceText = findViewById(R.id.j);
        deviceText.setText(deviceModel);
    }

    private void initPrivacyButton() {
        findViewById(R.id.l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openUri("https://policy.example/privacy-policy");
                AnalyticsLogger.logEvent("event_about_privacy_click");
            }
        });
    }
}
