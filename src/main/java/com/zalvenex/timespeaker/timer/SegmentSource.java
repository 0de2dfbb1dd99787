package com.zalvenex.timespeaker.timer;

import com.zalvenex.timespeaker.timer.segment.Segment;

import java.util.List;

/**
 * Lists a mode's full segment sequence and the segments due to play now.
 */
public interface SegmentSource {
    Segment[] getSegments();
    List<Segment> getPendingSegments();
}
