/*
 * Assigns the given analytics tracker to a TransferRemainingBalanceFragment's analytics field,
 * unchecked.
 */
package app.injection3;

import analytics.AnalyticsTracker;

public final class ServiceFieldInjector {
    public static void injectAnalytics(TransferRemainingBalanceFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }
}
