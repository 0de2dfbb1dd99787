// Plain stand-in for the Facebook Audience Network SDK's AdSettings (not served by any registry
// here): it serves no ads and uses no network; addTestDevice keeps the device hash.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        // Nothing reads this set, so the hash changes no behaviour.
        testDevices.add(deviceIdHash);
    }
}
