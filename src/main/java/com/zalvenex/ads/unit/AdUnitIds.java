/*
 * Per-network table of ad unit ids for positions 1 to 3, readable only inside this package.
 */
package com.zalvenex.ads.unit;

public abstract class AdUnitIds {
    abstract String getPosition1Id();

    abstract String getPosition2Id();

    abstract String getPosition3Id();
}
