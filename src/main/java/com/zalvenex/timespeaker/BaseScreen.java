/*
 * Keeps helpers taken from a context plus a root view group. setContent must be given a non-null
 * group before findView is used, since findView searches only inside that group.
 */
package com.zalvenex.timespeaker;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseScreen {

  private Context appContext;
  private LayoutInflater inflater;
  private Resources resources;
  private ViewGroup contentView;

  public BaseScreen(Context context) {
    // The application context is stored, not the one passed in, while resources and the inflater
    // come from the given context.
    appContext = context.getApplicationContext();
    resources = context.getResources();
    inflater = LayoutInflater.from(context);
  }

  public void setContent(ViewGroup content) {
    if (content == null) {
      throw new IllegalArgumentException("content should not be null");
    }

    contentView = content;
  }

  protected <T extends View> T findView(int id) {
    return contentView.findViewById(id);
  }

  /**
   * Does nothing here; subclasses override it for their own cleanup.
   */
  public void onDestroy() {
  }
}
