/*
 * Returns the ad unit id for a network and a position by choosing one of three fixed id tables,
 * then one of that table's position getters.
 */
package com.zalvenex.ads.unit;

import com.zalvenex.ads.AdConfig;
import com.zalvenex.ads.provider.AdType;

public class AdUnitProvider {
    private static final AdUnitIds admobUnits = new AdmobUnitIds();
    private static final AdUnitIds admobTestUnits = new AdmobTestUnitIds();
    private static final AdUnitIds facebookUnits = new FacebookUnitIds();

    /**
     * Positions outside 1 to 3 throw, and both AdMob tables also throw for position 1.
     */
    public static String getAdUnitId(int position, AdType adType) {
        AdUnitIds units = selectUnits(adType);

        if (position == 1) {
            return units.getPosition1Id();
        } else if (position == 2) {
            return units.getPosition2Id();
        } else if (position == 3) {
            return units.getPosition3Id();
        } else {
            throw new IllegalArgumentException("unknown ad position: " + position);
        }
    }

    private static AdUnitIds selectUnits(AdType adType) {
        AdUnitIds ids;

        // AdMob uses the test table while AdConfig reports debug, and a type that is neither AdMob
        // nor Facebook throws.
        if (AdType.isAdmob(adType)) {
            if (AdConfig.isDebug()) {
                ids = admobTestUnits;
            } else {
                ids = admobUnits;
            }
        } else if (AdType.isFacebook(adType)) {
            ids = facebookUnits;
        } else {
            throw new IllegalArgumentException("unknown AdType: " + adType);
        }

        return ids;
    }
}
