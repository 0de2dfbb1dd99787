/*
 * Start/stop lifecycle and the two views every watch face exposes.
 */
package com.zalvenex.timespeaker.view.watch;

import android.view.View;

public interface Watch {

    void start();

    void stop();
    
    View getWatchView();
    
    View getSpeakingArea();
}
