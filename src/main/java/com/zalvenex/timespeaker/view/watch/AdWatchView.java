/*
 * Watch face with no behaviour of its own: start and stop do nothing, leaving the running flag
 * untouched, and getSpeakingArea returns null.
 */
package com.zalvenex.timespeaker.view.watch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdWatchView extends AbsWatch {


    public AdWatchView(Context context) {
        super(context);
    }

    public AdWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdWatchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public View getSpeakingArea() {
        return null;
    }
}
