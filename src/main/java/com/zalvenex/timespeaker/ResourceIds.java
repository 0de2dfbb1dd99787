/*
 * Exposes the PullView attribute array and its pullGravity index from the app's generated R.
 */
package com.zalvenex.timespeaker;

/**
 * Resource ids that views look up by name instead of through R directly.
 */
public final class ResourceIds {

    private ResourceIds() { }

    public static final class Styleable {
        public static final int[] PullView = R.styleable.PullView;
        public static final int PullView_pullGravity = R.styleable.PullView_pullGravity;
    }
}
