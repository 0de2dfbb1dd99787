/*
 * Builds the settings screen, where each row opens another screen, the Play Store or a web page
 * and then logs an analytics event, and a text view shows the installed version name. It also
 * shows interstitial ads through an ad chain. onCreate registers with the default EventBus and
 * builds the chain, each NullState event calls requestAd, and an AdLoadedEvent with the matching
 * slot id shows whichever interstitial type it carries. The registration lasts until onDestroy,
 * which also destroys a Facebook interstitial that was shown.
 */
package com.zalvenex.timespeaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.zalvenex.ads.core.event.AdLoadedEvent;
import com.zalvenex.ads.chain.AdChain;
import com.zalvenex.ads.chain.AdChainFactory;
import com.zalvenex.ads.chain.AdChainType;
import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.utils.IntentLauncher;
import com.zalvenex.timespeaker.event.NullState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    /**
     * Each holds the last interstitial that onLoaded showed for its SDK, and one event sets at
     * most one of the two.
     */
    private com.google.android.gms.ads.InterstitialAd adMobAd;
    private InterstitialAd facebookAd;

    private AdChain adChain;
    private int adSlotId;
    private int requestId;

    /**
     * Stores mode under the "entry" extra. Android needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity from a non-Activity context such as a service, so the flag is added only in that
     * case.
     */
    public static Intent newIntent(Context context, int mode) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("entry", mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @Subscribe method here runs on the main thread while this registration lasts.
        EventBus.getDefault().register(this);

        setContentView(R.layout.a8);
        setupView(R.string.d_, true);

        // Each setup call looks up its view in the layout set just above, so these calls must stay
        // after setContentView or findViewById returns null.
        setupDisplayButton();
        setupSoundButton();
        setupControlButton();
        setupDownloadButton();
        setupRateButton();
        setupPrivacyButton();
        setupAboutButton();
        // Must run before any NullState arrives. Until it runs, adSlotId is 0 and adChain
        // is null, so requestAd does nothing.
        initAdChain();
    }

    private void setupDisplayButton() {
        View button = findViewById(R.id.fl);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = DisplayActivity.createIntent(SettingActivity.this, 0);
                startActivity(intent);

                AnalyticsLogger.logEvent("event_setting_display_click");
            }
        });
    }

    private void setupSoundButton() {
        View button = findViewById(R.id.fo);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = SpeakActivity.newIntent(SettingActivity.this, 0);
                startActivity(intent);

                AnalyticsLogger.logEvent("event_setting_sound_click");
            }
        });
    }

    private void setupControlButton() {
        View button = findViewById(R.id.fk);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ControlActivity.createIntent(SettingActivity.this, 0);
                startActivity(intent);

                AnalyticsLogger.logEvent("event_setting_control_click");
            }
        });
    }

    private void setupRateButton() {
        View button = findViewById(R.id.ez);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openPlayStore("com.example.timespeaker");

                AnalyticsLogger.logEvent("event_about_rate_click");
            }
        });
    }

    private void setupDownloadButton() {
        View button = findViewById(R.id.fm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openPlayStore("com.example.quickpanel");

                AnalyticsLogger.logEvent("event_download_other_click");
            }
        });
    }

    private void setupPrivacyButton() {
        View button = findViewById(R.id.fn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openUri("https://app-info.example/privacy-policy");

                AnalyticsLogger.logEvent("event_about_privacy_click");
            }
        });
    }

    private void setupAboutButton() {
        View button = findViewById(R.id.fj);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openUri("https://app-info.example");

                AnalyticsLogger.logEvent("event_setting_about_click");
            }
        });

        // The fallback is an empty string, so the version text stays blank if the package manager
        // cannot find this app's own package.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView versionText = findViewById(R.id.h4);
        versionText.setText(versionName);
    }

    private void initAdChain() {
        // onLoaded compares against adSlotId, and requestAd passes it to the chain. Both
        // must use the same value or a loaded ad is never shown.
        adSlotId = 2;
        requestId = 3;

        adChain = AdChainFactory.buildChain(AdChainType.AUTO_DECIDE);
    }

    /**
     * Filters on the slot id only. An AdLoadedEvent with id 2 is handled, and one with any other
     * id, such as 3, is ignored, so ads loaded under other ids are not shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoaded(AdLoadedEvent event) {
        if (event.getId() != adSlotId) {
            return;
        }

        Object ad = event.getAd();

        // The event carries an untyped ad and the instanceof checks choose the SDK. An object of
        // any other type is ignored.
        if (ad instanceof InterstitialAd) {
            facebookAd = (InterstitialAd) ad;
            facebookAd.show();
        } else if (ad instanceof com.google.android.gms.ads.InterstitialAd) {
            adMobAd = (com.google.android.gms.ads.InterstitialAd) ad;
            adMobAd.show();
        }
    }

    private void requestAd() {
        // Nothing is returned. An ad is shown only later, in onLoaded, when an AdLoadedEvent with
        // the same slot id is posted.
        if (adChain != null) {
            adChain.request(adSlotId, requestId, true);
        }
    }

    /**
     * Each NullState event makes a new request, so repeated events produce repeated requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToSetting(NullState state) {
        requestAd();
    }

    @Override
    public void onBackPressed() {
        // After the inherited back handling, a WatchActivity is started with entry 0. Because this
        // is an Activity context, newIntent adds no NEW_TASK flag.
        super.onBackPressed();
        startActivity(WatchActivity.newIntent(this, 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Facebook interstitial, if one was shown, is destroyed before unregistering, and
        // after that no AdLoadedEvent or NullState reaches this instance.
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        EventBus.getDefault().unregister(this);
    }
}
