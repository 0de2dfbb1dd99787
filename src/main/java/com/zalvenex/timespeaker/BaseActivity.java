/*
 * Base for the app's activities. It locks every subclass to portrait on creation, wires a shared
 * back button and title, and can post a NullState event on the EventBus one second later.
 * setupView looks up its views, so it must run after the subclass has set its content view.
 */
package com.zalvenex.timespeaker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvenex.robustutilslib.HandlerUtils;
import com.zalvenex.timespeaker.event.NullState;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  /**
   * When openWatch is true, the back button starts WatchActivity with argument 0 before finishing
   * this activity. A resId of zero or below falls back to R.string.a3 for the title.
   */
  protected void setupView(int resId, final boolean openWatch) {
    View backButton = findViewById(R.id.ar);
    TextView textView = findViewById(R.id.gt);

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (openWatch) {
          Intent intent = WatchActivity.newIntent(getApplicationContext(), 0);
          startActivity(intent);
        }
        finish();
      }
    });
    textView.setText(resId <= 0 ? R.string.a3 : resId);
  }

  protected void postDelayedStart() {
    HandlerUtils.postDelayed(new Runnable() {
      @Override public void run() {
        EventBus.getDefault().post(NullState.INSTANCE);
      }
    }, 1000);
  }
}
