/*
 * Popup that wraps its content and closes on outside touches. It offers a toggle that alternately
 * opens and closes a guide through a Callback, and a disable button whose click is handed to the
 * caller. Every handled click also logs an analytics event.
 */
package com.zalvenex.timespeaker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvenex.analytics.AnalyticsLogger;

public class LockerGuidePopup extends PopupWindow {

  /**
   * Starts false, so the first toggle click takes the open branch. It flips only when a callback
   * was supplied.
   */
  private boolean guideOpened;
  private TextView toggleView;
  private TextView disableView;

  public interface Callback {
    void onGuideOpen(View anchor);

    void onGuideClose(View anchor);
  }

  public LockerGuidePopup(View contentView) {
    super(contentView);

    toggleView = contentView.findViewById(R.id.e7);
    disableView = contentView.findViewById(R.id.e6);

    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setOutsideTouchable(true);
  }

  public void setToggleListener(final Callback callback) {
    toggleView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // With no callback the click is ignored, and the label, state and popup stay as they are.
        if (callback == null) {
          return;
        }

        // Each branch sets the label for the opposite action, notifies the callback, flips
        // guideOpened and dismisses the popup, then logs. So the next click always takes the other
        // branch.
        if (!guideOpened) {
          toggleView.setText(R.string.by);
          callback.onGuideOpen(v);
          guideOpened = true;
          dismiss();
          AnalyticsLogger.logEvent("event_locker_guide_open");
        } else {
          toggleView.setText(R.string.bz);
          callback.onGuideClose(v);
          guideOpened = false;
          dismiss();
          AnalyticsLogger.logEvent("event_locker_guide_close");
        }
      }
    });
  }

  public void setDisableClickListener(final View.OnClickListener onClickListener) {
    disableView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is called without a null check, so callers must pass one.
        onClickListener.onClick(v);
        AnalyticsLogger.logEvent("event_locker_disable_click");
      }
    });
  }
}
