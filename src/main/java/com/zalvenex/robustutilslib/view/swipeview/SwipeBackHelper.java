/*
 * Connects an activity to a SwipeBackLayout and finishes the activity when the layout reports a
 * completed swipe. onActivityCreate makes the window transparent and creates the layout, and
 * onPostCreate moves the window content into it. The layout calls back through onSwipedOut. The
 * layout is null until onActivityCreate runs.
 */
package com.zalvenex.robustutilslib.view.swipeview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Lets an activity be swiped away sideways. Call onActivityCreate from onCreate and onPostCreate
 * from onPostCreate, after the content view is set.
 */
public class SwipeBackHelper {

    private Activity activity;
    private SwipeBackLayout swipeBackLayout;
    private OnSwipeListener onSwipeListener;

    public interface OnSwipeListener {
        void onSwipeFinished();
    }

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * A transparent window background lets what lies behind the activity show where the content
     * has slid away.
     */
    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        swipeBackLayout = new SwipeBackLayout(activity, this);
    }

    public void onPostCreate() {
        // Must come after setContentView, because it moves whatever the decor holds at that
        // moment.
        swipeBackLayout.attachToActivity(activity);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public View findViewById(int id) {
        // Searches inside the layout, which holds the moved content after onPostCreate.
        return swipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * Called by the layout once the content has slid out: the listener hears it, then the activity
     * finishes.
     */
    void onSwipedOut() {
        if (onSwipeListener != null) {
            onSwipeListener.onSwipeFinished();
        }
        activity.finish();
    }
}
