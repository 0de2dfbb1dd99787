/*
 * Shows the current watch style and hour format, and opens a dialog to change each. Both labels
 * are filled from the AppSettings display settings during onCreate and refreshed from EventBus
 * events. A ChoiceType post makes the screen re-read the watch style from settings, while an
 * EnabledFlag carries the new 24-hour value itself. The activity registers in onCreate and
 * unregisters in onDestroy.
 */
package com.zalvenex.timespeaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvenex.timespeaker.dialog.HourFormatSettings;
import com.zalvenex.timespeaker.dialog.WatchStyleSettings;
import com.zalvenex.timespeaker.event.ChoiceType;
import com.zalvenex.timespeaker.event.EnabledFlag;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.settings.ValueCycle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisplayActivity extends BaseActivity {
    public static Intent createIntent(Context context, int entryStyle) {
        Intent intent = new Intent(context, DisplayActivity.class);
        intent.putExtra("entry", entryStyle);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Held as fields so the event handlers can update the labels after onCreate.
     */
    private TextView watchStyleText;
    private TextView hourFormatText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.a3);
        setupView(R.string.dj, false);
        watchStyleText = findViewById(R.id.cu);
        hourFormatText = findViewById(R.id.cr);

        initWatchStyleButton();
        initHourFormatButton();
    }

    private void initWatchStyleButton() {
        View watchStyleButton = findViewById(R.id.ct);
        watchStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built for each click, with this activity as its context.
                WatchStyleSettings watchStyleSettings = new WatchStyleSettings(DisplayActivity.this);
                watchStyleSettings.show();
            }
        });
        updateWatchStyleText();
    }
    
    
    /**
     * Resolves the stored style to a label. Style 3 is replaced by the stored random pick, so
     * style 3 with pick 2 shows the same text as style 2. Only resolved ids 1 and 2 have a label;
     * any other id throws IllegalArgumentException.
     */
    private void updateWatchStyleText() {
        ValueCycle watchStyle = AppSettings.getDisplaySettings().getSettings();
        int watchStyleId;
        // style 3 is the random one: show the style picked for it
        if (watchStyle.getWatchStyle() == 3) {
            watchStyleId = watchStyle.getRandomStyle();
        } else {
            watchStyleId = watchStyle.getWatchStyle();
        }
        int textId;
        if (watchStyleId == 2) {
            textId = R.string.ai;
        } else if (watchStyleId == 1) {
            textId = R.string.aj;
        } else {
            throw new IllegalArgumentException("wrong id " + watchStyleId + " this should not happen");
        }
        watchStyleText.setText(textId);
    }
    
    /**
     * The event's payload is ignored and the label is rebuilt from settings, so it shows whatever
     * was saved before the post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchStyleChange(ChoiceType choiceType) {
        updateWatchStyleText();
    }
    
    

    private void initHourFormatButton() {
        View hourFormatButton = findViewById(R.id.cq);
        hourFormatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HourFormatSettings hourFormatSettings = new HourFormatSettings(DisplayActivity.this);
                hourFormatSettings.show();
            }
        });
        // Sets the initial label from settings; later changes arrive through
        // onDisplayHourFormatChanged.
        updateHourFormatText(AppSettings.getDisplaySettings().getSettings().is24Hour());
    }

    private void updateHourFormatText(boolean value) {
        int textId;
        // A true value selects the 24-hour text and false the 12-hour text.
        if(value) {
            textId = R.string.dm;
        } else {
            textId = R.string.dl;
        }
        hourFormatText.setText(textId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisplayHourFormatChanged(EnabledFlag flag) {
        // Uses the value carried by the event instead of re-reading settings.
        boolean enabled = flag.isEnabled();
        updateHourFormatText(enabled);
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
}
