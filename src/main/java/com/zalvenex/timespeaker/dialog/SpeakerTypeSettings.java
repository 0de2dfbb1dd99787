/*
 * Dialog listing the two speaker styles, marking the one given by the speech settings' formality
 * code. A pick is saved through setSpeakType, announced with a ModeFlag on the EventBus, logged,
 * and then the dialog closes.
 */
package com.zalvenex.timespeaker.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.event.ModeFlag;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.view.list.SimpleSelectionListView;
import com.zalvenex.timespeaker.view.list.SimpleSelectionListView.SimpleItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpeakerTypeSettings extends BaseDialog {

  public SpeakerTypeSettings(Context context) {
    super(context);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Resources resources = getContext().getResources();
    SpeakerTypeAdapter adapter = new SpeakerTypeAdapter(resources);
    adapter.buildView();
    setContentView(adapter.getContentView());
  }

  private class SpeakerTypeAdapter extends SimpleSelectionListView {

    Resources resources;

    public SpeakerTypeAdapter(Resources resources) {
      this.resources = resources;
    }

    @Override public int getCurrentId() {
      return AppSettings.getSpeechSettings().getSettings().getFormalityCode();
    }

      @Override public List<SimpleItem> loadItems() {
        List<SimpleItem> items = new ArrayList<>();
        // Values 1 and 2 match the cases in onItemSelected; the first argument orders the rows.
        items.add(new SimpleItem(0, 1, resources.getString(R.string.ah)));
        items.add(new SimpleItem(1, 2, resources.getString(R.string.ag)));
        return items;
      }

    @Override public void onItemSelected(long value) {
      int choice = (int) value;
      // Saved before the switch, so a value matching no case is stored but not announced.
      AppSettings.getSpeechSettings().setSpeakType(choice);

      // Unlike the hour dialogs, value 1 here posts the TRUE flag and is logged as formal, while
      // value 2 posts ModeFlag.FALSE and is logged as common.
      switch (choice) {
        case 1:
          EventBus.getDefault().post(ModeFlag.TRUE);
          AnalyticsLogger.logCategorizedEvent("event_sound_speaker_type_choose", null, "formal");
          break;
        case 2:
          EventBus.getDefault().post(ModeFlag.FALSE);
          AnalyticsLogger.logCategorizedEvent("event_sound_speaker_type_choose", null, "common");
          break;
      }

      // Closes after every pick.
      SpeakerTypeSettings.this.dismiss();
    }
  }
}
