/*
 * Marker type with no fields, exposed through one shared INSTANCE.
 */
package com.zalvenex.timespeaker.event;

public class NullState {
    public static final NullState INSTANCE=new NullState();
}
