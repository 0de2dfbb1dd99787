/*
 * Lists every Language value, with a check mark on the one stored in speech settings. When the
 * device can resolve the system text-to-speech settings action, it also offers a button to that
 * screen. Tapping a row applies that language's locale to the speaker, saves it, posts
 * BoolHolder(true) on EventBus, logs the choice and closes the screen. LanguageAdapter reads the
 * activity's languages and selectedIndex directly, and ViewHolder lets recycled rows skip view
 * lookups.
 */
package com.zalvenex.timespeaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.utils.IntentLauncher;
import com.zalvenex.timespeaker.event.BoolHolder;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.language.Language;

import org.greenrobot.eventbus.EventBus;

public class LanguageActivity extends BaseActivity {
    public static Intent createIntent(Context context, int entryStyle) {
        Intent intent = new Intent(context, LanguageActivity.class);
        intent.putExtra("entry", entryStyle);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Held in enum declaration order; list positions index straight into this array.
     */
    private Language[] languages;
    /**
     * The check mark goes on the row whose position equals this value. The stored language's
     * getIndex() must therefore match its position in Language.values(), or the wrong row is
     * marked.
     */
    private int selectedIndex;
    private LayoutInflater inflater;
    private ListView languageList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languages = Language.values();
        selectedIndex = AppSettings.getSpeechSettings().getSettings().getLanguage().getIndex();

        setContentView(R.layout.a5);
        setupView(R.string.dp, false);

        inflater = LayoutInflater.from(getApplicationContext());
       
        initTtsSettings();

        languageList = findViewById(R.id.dp);
        final LanguageAdapter adapter = new LanguageAdapter();
        languageList.setAdapter(adapter);
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the check mark before the locale is applied and the screen finishes.
                selectedIndex = position;
                adapter.notifyDataSetChanged();
                Language language = languages[position];
                AppSettings.getSpeaker().applyLocale(language.getLocale());
                saveLanguage(language);
                finish();
            }
        });
    }


    private void initTtsSettings() {
        final Intent intent = createTtsIntent();
        // The button is shown only when some activity can resolve the intent. Otherwise it is
        // hidden, and the unavailability is logged once per creation.
        boolean available = IntentLauncher.canResolve(intent);
        View systemSettingButton = findViewById(R.id.gz);
        if (available) {
            systemSettingButton.setVisibility(View.VISIBLE);
            systemSettingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent);
                    AnalyticsLogger.logEvent("event_system_tts_setting_click");
                }
            });
        } else {
            systemSettingButton.setVisibility(View.GONE);
            AnalyticsLogger.logEvent("event_system_tts_setting_unavailable");
        }
    }

    private void saveLanguage(Language language) {
        AppSettings.getSpeechSettings().setLanguage(language);
        EventBus.getDefault().post(new BoolHolder(true));
        // The numeric code is sent as a string next to the display name in the analytics event.
        String code = String.valueOf(language.getCode());
        String name = language.getDisplayName();
        AnalyticsLogger.logDescribedEvent("event_language_choose", null, code, name);
    }

    private Intent createTtsIntent() {
        Intent intent = new Intent();
        // Uses the Android action that opens the system text-to-speech settings.
        intent.setAction("com.android.settings.TTS_SETTINGS");
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        postDelayedStart();
    }

    /**
     * A non-static inner class, so it can read the activity's languages and selectedIndex. Each
     * item id is simply its position.
     */
    private class LanguageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return languages.length;
        }

        @Override
        public Object getItem(int position) {
            return languages[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Language language = languages[position];
            ViewHolder holder = ViewHolder.obtain(position, convertView, parent);
            holder.titleText.setText(language.getDisplayName());
            // Both branches set the state explicitly, because a recycled row may still carry the
            // previous row's selection.
            if (position == selectedIndex) {
                holder.checkIcon.setSelected(true);
            } else {
                holder.checkIcon.setSelected(false);
            }
            return holder.rootView;
        }
    }

    /**
     * When there is no view to recycle, obtain inflates a row and stores the new holder as the
     * view's tag. A recycled view returns the holder already in its tag, without further
     * findViewById calls.
     */
    private static class ViewHolder {

        View rootView;
        TextView titleText;
        ImageView checkIcon;

        static ViewHolder obtain(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(TimeSpeakerApplication.getAppContext());
                // Passing false uses the parent only for layout params; the ListView adds the
                // returned row itself.
                View view = layoutInflater.inflate(R.layout.al, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            return holder;
        }

        ViewHolder(View rootView) {
            this.rootView = rootView;
            this.titleText = (TextView) findChildView(R.id.item_title);
            this.checkIcon = (ImageView) findChildView(R.id.dl);
        }

        private View findChildView(int id) {
            return rootView.findViewById(id);
        }
    }
}
