/*
 * Base for watch faces: a FrameLayout that serves as its own watch view and holds an atomic
 * running flag, which subclasses flip through transitionState to guard start and stop.
 */
package com.zalvenex.timespeaker.view.watch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbsWatch extends FrameLayout implements Watch {

    private AtomicBoolean running = new AtomicBoolean(false);

    public AbsWatch(Context context) {
        super(context);
    }

    public AbsWatch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsWatch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    // Flips the running flag; returns false if it was not in the expected state.
    protected boolean transitionState(boolean turnOff) {
        // An argument of false succeeds only when stopped and sets running; true succeeds only
        // when running and clears it.
        return running.compareAndSet(turnOff,!turnOff);
    }
    
    @Override
    public View getWatchView() {
        return this;
    }
}
