/*
 * Announces the time on clock minutes that are multiples of its duration; isTimeAnnouncement makes
 * the player speak the formatted time rather than any segment text. getPendingSegments returns one
 * segment: the real one after posting EmptyState, or the silent Segment.EMPTY. For a 15-minute
 * duration, minutes 0, 15, 30 and 45 yield the segment and minute 7 yields EMPTY. A duration of 0
 * makes the modulo throw ArithmeticException.
 */
package com.zalvenex.timespeaker.timer;

import com.zalvenex.timespeaker.event.EmptyState;
import com.zalvenex.timespeaker.timer.segment.Segment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IntervalMode extends SpeakMode {

    private final Segment segment;

    public IntervalMode(int index, int durationMinutes) {
        super(index);
        this.segment = new Segment(durationMinutes);
    }

    @Override
    public Segment[] getSegments() {
        return new Segment[]{segment};
    }

    @Override
    public List<Segment> getPendingSegments() {
        List<Segment> pending = new ArrayList<>();
        int currentMinutes = Calendar.getInstance().get(Calendar.MINUTE);
        if(currentMinutes % segment.getDuration() == 0) {
            EventBus.getDefault().post(EmptyState.INSTANCE);
            pending.add(segment);
        }
        else {
            pending.add(Segment.EMPTY);
        }
        return pending;
    }

    @Override
    public boolean isTimeAnnouncement() {
        return true;
    }
}
