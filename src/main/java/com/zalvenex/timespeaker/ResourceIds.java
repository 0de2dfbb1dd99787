package com.zalvenex.timespeaker;

/**
 * Resource ids that views look up by name instead of through R directly.
 */
public final class ResourceIds {

    private ResourceIds() { }

    public static final class Styleable {
        // Index 0 is pullGravity, read by PullView as an integer.
        public static final int[] PullView = R.styleable.PullView;
    }
}
