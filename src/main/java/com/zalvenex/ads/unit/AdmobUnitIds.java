/*
 * Id table used for AdMob outside debug: position 1 throws UnsupportedOperationException, while
 * positions 2 and 3 return distinct fixed strings.
 */
package com.zalvenex.ads.unit;

public class AdmobUnitIds extends AdUnitIds {
    @Override
    String getPosition1Id() {
        throw new UnsupportedOperationException("admobe has no switch watch id");
    }

    @Override
    String getPosition2Id() {
        return "YOUR_ADMOB_AD_UNIT_ID_2";
    }

    @Override
    String getPosition3Id() {
        return "YOUR_ADMOB_AD_UNIT_ID_3";
    }
}
