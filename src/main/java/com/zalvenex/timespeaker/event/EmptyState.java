/*
 * Marker type with no fields, exposed through one shared INSTANCE.
 */
package com.zalvenex.timespeaker.event;

public class EmptyState {
    public static final EmptyState INSTANCE=new EmptyState();
}
