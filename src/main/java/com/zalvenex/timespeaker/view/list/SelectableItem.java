/*
 * Gives each row an id to match and the row index it occupies.
 */
package com.zalvenex.timespeaker.view.list;

public interface SelectableItem {

    long getItemId();
    
    int getPosition();
}
