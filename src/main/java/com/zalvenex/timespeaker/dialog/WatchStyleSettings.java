/*
 * Dialog listing the two watch face styles, marking the one in the display settings. A pick is
 * saved through setWatchStyle, announced with a ChoiceType on the EventBus, logged under the
 * setting category, and then the dialog closes.
 */
package com.zalvenex.timespeaker.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.event.ChoiceType;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.view.list.SimpleSelectionListView;
import com.zalvenex.timespeaker.view.list.SimpleSelectionListView.SimpleItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WatchStyleSettings extends BaseDialog {

  public WatchStyleSettings(Context context) {
    super(context);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Resources resources = getContext().getResources();
    WatchStyleAdapter adapter = new WatchStyleAdapter(resources);
    adapter.buildView();
    setContentView(adapter.getContentView());
  }

  private class WatchStyleAdapter extends SimpleSelectionListView {

    Resources resources;

    public WatchStyleAdapter(Resources resources) {
      this.resources = resources;
    }

    @Override public int getCurrentId() {
      return AppSettings.getDisplaySettings().getSettings().getWatchStyle();
    }

    @Override public List<SimpleItem> loadItems() {
      List<SimpleItem> items = new ArrayList<>();
      // Rows are listed with value 2 first and value 1 second. So the top row is the one logged as
      // digital and the second the one logged as mechanical.
      items.add(new SimpleItem(0, 2, resources.getString(R.string.ai)));
      items.add(new SimpleItem(1, 1, resources.getString(R.string.aj)));
      return items;
    }

    @Override public void onItemSelected(long value) {
      int choice = (int) value;
      // Saved before the switch, so a value matching no case is stored but neither posted nor
      // logged.
      AppSettings.getDisplaySettings().setWatchStyle(choice);

      // Value 1 posts ChoiceType.ONE and is logged as mechanical; value 2 posts TWO and is logged
      // as digital.
      switch (choice) {
        case 1:
          EventBus.getDefault().post(ChoiceType.ONE);
          AnalyticsLogger
              .logCategorizedEvent("event_display_watch_style_choose", "setting", "mechanical");
          break;
        case 2:
          EventBus.getDefault().post(ChoiceType.TWO);
          AnalyticsLogger.logCategorizedEvent("event_display_watch_style_choose", "setting",
              "digital");
          break;
      }

      // Closes after every pick.
      WatchStyleSettings.this.dismiss();
    }
  }
}
