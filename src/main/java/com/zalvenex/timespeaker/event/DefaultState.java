/*
 * Marker type with no fields, exposed through one shared INSTANCE.
 */
package com.zalvenex.timespeaker.event;

public class DefaultState {
    public static final DefaultState INSTANCE=new DefaultState();

}
