/*
 * Dialog for switching the speaking mode. Its first row opens the full mode list, and the rows are
 * rebuilt when an unlock load finishes or a speak-now request arrives. It registers on the
 * EventBus in onCreate and unregisters in dismiss, so the two calls stay paired. Choosing a row
 * clears the current mode's played state, stores the new index, posts a SpeakRequest and closes.
 */
package com.zalvenex.timespeaker.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.utils.NetworkUtils;
import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.event.SpeakRequest;
import com.zalvenex.timespeaker.helper.unlock.UnlockHelper;
import com.zalvenex.timespeaker.prefs.AppSettings;
import com.zalvenex.timespeaker.settings.TimerPreset;
import com.zalvenex.timespeaker.timer.SpeakMode;
import com.zalvenex.timespeaker.view.list.RichSelectionListView;
import com.zalvenex.timespeaker.view.list.RichSelectionListView.RichItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the saved mode, the text-mode preset and, while unlock is available, a third preset.
 * Listens for SpeakRequest while shown.
 */
public class ModeChooseDialog extends BaseDialog {

  /**
   * Created in onCreate; refreshItems uses it, so event and unlock callbacks depend on onCreate
   * having run.
   */
  private ModeAdapter adapter;

  public ModeChooseDialog(Context context) {
    super(context);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);

    Resources resources = getContext().getResources();
    // The first row is built from the saved mode here, whereas refreshItems builds it from the
    // current mode.
    List<RichItem> items = buildItems(resources, AppSettings.getModeSettings().getSettings().getSavedMode());
    adapter = new ModeAdapter(resources);
    // Items are set before buildView because loadItems only returns the stored list.
    adapter.setItems(items);
    adapter.buildView();
    setContentView(adapter.getContentView());

    // When unlock is not yet available, a load starts right away, and its callback rebuilds the
    // rows.
    if (!UnlockHelper.isAvailable()) {
      loadAd();
    }
  }

  private List<RichItem> buildItems(Resources resources, SpeakMode mode) {
    // The label comes from the TimerPreset option whose value equals the mode's index.
    String currentModeName = resources.getString(TimerPreset.findOptionByValue(mode.getIndex()).getLabelResId());
    List<RichItem> items = new ArrayList<>();

    // Its click does not select a mode: it opens ModeSelectDialog, logs the click and closes this
    // dialog.
    RichItem currentModeRow = new RichItem(0, mode.getIndex(), currentModeName, true, false,
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            new ModeSelectDialog(getContext()).show();
            AnalyticsLogger.logEvent("event_clock_mode_more_click");
            dismiss();
          }
        });
    items.add(currentModeRow);

    RichItem textModeRow = new RichItem(1, TimerPreset.TIMER_10.getIndex(),
        resources.getString(R.string.af));
    items.add(textModeRow);

    // The third row is added only while unlock is available, so the !unlock flag passed to it is
    // always false inside this branch.
    boolean unlock = UnlockHelper.isAvailable();
    if (unlock) {
      RichItem minuteModeRow = new RichItem(2, TimerPreset.TIMER_11.getIndex(),
          resources.getString(R.string.a6), false, !unlock, new View.OnClickListener() {
        @Override public void onClick(View view) {
          loadAd();
        }
      });
      items.add(minuteModeRow);
    }

    return items;
  }

  /**
   * Rebuilds every row from scratch, which re-checks UnlockHelper.isAvailable and may add or drop
   * the third row.
   */
  private void refreshItems() {
    SpeakMode mode = AppSettings.getModeSettings().getSettings().getCurrentMode();
    Resources resources = getContext().getResources();
    List<RichItem> items = buildItems(resources, mode);
    adapter.setItems(items);
    adapter.refresh();
  }

  /**
   * Only requests with isSpeakNow true trigger a rebuild; others are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onModeChooseChange(SpeakRequest request) {
    if (request.isSpeakNow()) {
      refreshItems();
    }
  }

  @Override public void dismiss() {
    EventBus.getDefault().unregister(this);

    super.dismiss();
  }

  /**
   * Nothing happens offline. When connected, UnlockHelper.load is given a callback that rebuilds
   * the rows.
   */
  private void loadAd() {
    if (NetworkUtils.isConnected()) {
      UnlockHelper.load(new Runnable() {
        @Override public void run() {
          refreshItems();
        }
      });
    }
  }

  private class ModeAdapter extends RichSelectionListView {

    Resources resources;
    List<RichItem> itemList;

    public ModeAdapter(Resources resources) {
      this.resources = resources;
    }

    void setItems(List<RichItem> items) {
      this.itemList = items;
    }

    /**
     * An index of 0 when not running matches the id of the first row built in buildItems.
     */
    @Override public int getCurrentId() {
      // When the run state is not running, reports 0 rather than the current mode's index.
      if (AppSettings.getRunState().isRunning()) {
        return AppSettings.getModeSettings().getSettings().getCurrentMode().getIndex();
      }

      return 0;
    }

    @Override public List<RichItem> loadItems() {
      return itemList;
    }

    @Override public void onItemSelected(long value) {
      // The long value is narrowed to the int mode index.
      int chosenMode = (int) value;
      // Stops whatever getCurrentMode returns before setModeIndex changes the stored mode.
      AppSettings.getModeSettings().getSettings().getCurrentMode().clearPlayed();
      AppSettings.getModeSettings().setModeIndex(chosenMode);

      // Subscribers receive the new mode through this request before the dialog closes and
      // unregisters.
      EventBus.getDefault().post(new SpeakRequest(chosenMode, false));

      ModeChooseDialog.this.dismiss();
    }
  }
}
