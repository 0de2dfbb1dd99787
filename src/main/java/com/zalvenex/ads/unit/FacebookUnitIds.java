/*
 * Id table for Facebook: unlike the AdMob tables, every position from 1 to 3 returns its own fixed
 * string.
 */
package com.zalvenex.ads.unit;

public class FacebookUnitIds extends AdUnitIds {
    @Override
    String getPosition1Id() {
        return "YOUR_FACEBOOK_PLACEMENT_ID_1";
    }

    @Override
    String getPosition2Id() {
        return "YOUR_FACEBOOK_PLACEMENT_ID_2";
    }

    @Override
    String getPosition3Id() {
        return "YOUR_FACEBOOK_PLACEMENT_ID_3";
    }
}
