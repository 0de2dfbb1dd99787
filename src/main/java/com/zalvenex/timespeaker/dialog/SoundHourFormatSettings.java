/*
 * Dialog listing the two hour formats used when the time is spoken, marking the one in the speech
 * settings. A pick is saved through setSay24Hour, announced with a StateFlag on the EventBus,
 * logged, and then the dialog closes.
 */
package com.zalvenex.timespeaker.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.event.StateFlag;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.view.list.SimpleSelectionListView;
import com.zalvenex.timespeaker.view.list.SimpleSelectionListView.SimpleItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SoundHourFormatSettings extends BaseDialog {

  public SoundHourFormatSettings(Context context) {
    super(context);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Resources resources = getContext().getResources();
    SoundHourFormatAdapter adapter = new SoundHourFormatAdapter(resources);
    adapter.buildView();
    setContentView(adapter.getContentView());
  }

  private class SoundHourFormatAdapter extends SimpleSelectionListView {

    Resources resources;

    public SoundHourFormatAdapter(Resources resources) {
      this.resources = resources;
    }

    @Override public int getCurrentId() {
      return AppSettings.getSpeechSettings().getSettings().getHourFormat();
    }

    @Override public List<SimpleItem> loadItems() {
      List<SimpleItem> items = new ArrayList<>();
      // Values 1 and 2 are the ones handled in onItemSelected; the first argument orders the rows.
      items.add(new SimpleItem(0, 1, resources.getString(R.string.a4)));
      items.add(new SimpleItem(1, 2, resources.getString(R.string.a5)));
      return items;
    }

    @Override public void onItemSelected(long value) {
      int choice = (int) value;
      // Saved before the switch, so a value matching no case is still stored.
      AppSettings.getSpeechSettings().setSay24Hour(choice);

      // Value 1 posts StateFlag.FALSE and is logged as 12-hour; value 2 posts TRUE and is logged
      // as 24-hour. Other values post and log nothing.
      switch (choice) {
        case 1:
          EventBus.getDefault().post(StateFlag.FALSE);
          AnalyticsLogger.logCategorizedEvent("event_sound_hour_format_choose", null, "12-hour");
          break;
        case 2:
          EventBus.getDefault().post(StateFlag.TRUE);
          AnalyticsLogger.logCategorizedEvent("event_sound_hour_format_choose", null, "24-hour");
          break;
      }

      // Closes after every pick, handled or not.
      SoundHourFormatSettings.this.dismiss();
    }
  }
}
