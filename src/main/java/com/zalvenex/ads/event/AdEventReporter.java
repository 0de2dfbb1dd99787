/*
 * Turns each ad lifecycle step (request, fill, impression, click, error, cache hit, substitute
 * hit) into one analytics event sent through AnalyticsLogger. Each report passes a fixed event
 * name, the position as a decimal string in the entry slot and adType.toString() in the category
 * slot. Only reportError also fills the description slot, with the error code. The methods keep no
 * state and may be called in any order, but AnalyticsLogger needs its context holder set first.
 */
package com.zalvenex.ads.event;

import com.zalvenex.ads.provider.AdType;
import com.zalvenex.analytics.AnalyticsLogger;

public class AdEventReporter {
    /**
     * Gives the decimal text of the position, so 3 becomes "3" and a negative value keeps its
     * sign.
     */
    private static String formatPosition(int position) {
        return String.valueOf(position);
    }

    public static void reportRequest(int position, AdType adType) {

        AnalyticsLogger.logCategorizedEvent(
                "event_ad_request",
                formatPosition(position),
                adType.toString()
        );
    }

    public static void reportFill(int position, AdType adType) {

        AnalyticsLogger.logCategorizedEvent(
                "event_ad_fill",
                formatPosition(position),
                adType.toString()
        );
    }

    public static void reportImpression(int position, AdType adType) {

        AnalyticsLogger.logCategorizedEvent(
                "event_ad_impression",
                formatPosition(position),
                adType.toString()
        );
    }

    public static void reportClick(int position, AdType adType) {

        AnalyticsLogger.logCategorizedEvent(
                "event_ad_click",
                formatPosition(position),
                adType.toString()
        );
    }

    public static void reportError(int position, AdType adType, int errorCode) {

        AnalyticsLogger.logDescribedEvent(
                "event_ad_error",
                formatPosition(position),
                adType.toString(),
                String.valueOf(errorCode)
        );
    }

    public static void reportHitCache(int position, AdType adType) {

        AnalyticsLogger.logCategorizedEvent(
                "event_ad_hit_cache",
                formatPosition(position),
                adType.toString()
        );
    }

    public static void reportHitSubstitute(int position, AdType adType) {

        AnalyticsLogger.logCategorizedEvent(
                "event_ad_hit_substitute",
                formatPosition(position),
                adType.toString()
        );
    }
}
