/*
 * Activity that delegates swipe-back handling to SwipeBackHelper and logs an analytics event when
 * a swipe finishes. The helper is notified in onCreate and again in onPostCreate, matching the
 * activity lifecycle.
 */
package com.zalvenex.timespeaker;

import android.os.Bundle;
import android.view.View;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.view.swipeview.SwipeBackHelper;
import com.zalvenex.robustutilslib.view.swipeview.SwipeBackLayout;

public class SwipeUnlockActivity extends BaseActivity {

  private SwipeBackHelper swipeHelper;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    swipeHelper = new SwipeBackHelper(this);
    swipeHelper.onActivityCreate();
    swipeHelper.setOnSwipeListener(new SwipeBackHelper.OnSwipeListener() {
      @Override public void onSwipeFinished() {
        AnalyticsLogger.logEvent("event_slide_to_unlock");
      }
    });
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    swipeHelper.onPostCreate();
  }

  /**
   * Views missing from the normal hierarchy are looked up through the helper. Before onCreate
   * creates the helper, only the normal lookup applies.
   */
  @Override public View findViewById(int id) {
    View view = super.findViewById(id);
    if (view == null && swipeHelper != null) {
      return swipeHelper.findViewById(id);
    }

    return view;
  }

  /**
   * Requires onCreate to have run, because the helper is null until then.
   */
  public SwipeBackLayout getSwipeLayout() {
    return swipeHelper.getSwipeBackLayout();
  }

  public void setSliderView(View sliderView) {
    getSwipeLayout().setSliderView(sliderView);
  }
}
