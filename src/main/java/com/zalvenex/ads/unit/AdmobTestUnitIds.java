/*
 * Id table used for AdMob in debug: position 1 throws UnsupportedOperationException, and positions
 * 2 and 3 return the same fixed id.
 */
package com.zalvenex.ads.unit;

public class AdmobTestUnitIds extends AdUnitIds {
    @Override
    String getPosition1Id() {
        throw new UnsupportedOperationException("admobe has no switch watch id");
    }

    @Override
    String getPosition2Id() {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    @Override
    String getPosition3Id() {
        return "ca-app-pub-3940256099942544/1033173712";
    }
}
