/*
 * A LinearLayout that turns its zero-based selected index into a one-based rating.
 */
package com.zalvenex.robustutilslib.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RateStarView extends LinearLayout {

    private int selectedIndex = -1;

    public RateStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Adds one to the index, so the initial -1 (nothing chosen) gives a rating of 0.
     */
    public int getRating() {
        return selectedIndex + 1;
    }
}
