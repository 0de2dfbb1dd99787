/*
 * Marker type with no fields, exposed through one shared INSTANCE.
 */
package com.zalvenex.timespeaker.event;

public class IdleState {
    public static final IdleState INSTANCE=new IdleState();
}
