/*
 * Writes the given analytics tracker into the analytics field of a DirectDebitSuccessFragment,
 * storing the reference unchanged.
 */
package app.directdebit2;

import analytics.AnalyticsTracker;

public final class DirectDebitSuccessFragmentInjector {
    public static void injectAnalytics(DirectDebitSuccessFragment directDebitSuccessFragment, AnalyticsTracker analyticsTracker) {
        directDebitSuccessFragment.analytics = analyticsTracker;
    }
}
