/*
 * Marker type with no fields, exposed through one shared INSTANCE.
 */
package com.zalvenex.timespeaker.event;

public class BlankState {
    public static final BlankState INSTANCE=new BlankState();
}
