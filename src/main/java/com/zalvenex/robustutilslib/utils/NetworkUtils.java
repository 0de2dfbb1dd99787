/*
 * Reports whether the device has an active, connected network, using ConnectivityManager from
 * ApplicationContextHolder's context.
 */
package com.zalvenex.robustutilslib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvenex.robustutilslib.ApplicationContextHolder;

public final class NetworkUtils {
    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    @SuppressWarnings("RedundantIfStatement")
    public static boolean isConnected() {
        NetworkInfo network = getActiveNetwork();
        // getActiveNetworkInfo gives null when there is no default network, and a network may
        // exist while still connecting; both cases yield false.
        if (network != null && network.isConnected()) {
            return true;
        }

        return false;
    }

}
