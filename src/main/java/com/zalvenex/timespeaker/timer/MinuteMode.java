/*
 * Speaks every minute through the player's SentenceTracker path, which isMinuteBased selects and
 * which runs even when the TTS engine is not ready. Its segment lasts 1 minute, and any minute
 * value modulo 1 is 0, so each call to getPendingSegments posts EmptyState and returns that
 * segment.
 */
package com.zalvenex.timespeaker.timer;

import com.zalvenex.timespeaker.event.EmptyState;
import com.zalvenex.timespeaker.timer.segment.Segment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MinuteMode extends SpeakMode {

    private Segment segment;

    public MinuteMode(int index) {
        super(index);
        this.segment = new Segment(1);
    }

    @Override
    public Segment[] getSegments() {
        return new Segment[]{segment};
    }

    @Override
    public List<Segment> getPendingSegments() {
        List<Segment> pending= new ArrayList<>();
        int currentMinutes = Calendar.getInstance().get(Calendar.MINUTE);
        if(currentMinutes % segment.getDuration() == 0) {
            EventBus.getDefault().post(EmptyState.INSTANCE);
            pending.add(segment);
        }
        else {
            // Segment.EMPTY is silent, so the player skips it.
            pending.add(Segment.EMPTY);
        }
        return pending;
    }

    @Override
    public boolean isMinuteBased() {
        return true;
    }
}
