/*
 * Watch face that draws nothing: start and stop only flip the shared running flag, and
 * getSpeakingArea returns null.
 */
package com.zalvenex.timespeaker.view.watch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class EmptyWatch extends AbsWatch {

    public EmptyWatch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void start() {
        transitionState(false);
    }

    @Override
    public void stop() {
        transitionState(true);
    }

    @Override
    public View getSpeakingArea() {
        return null;
    }
}
