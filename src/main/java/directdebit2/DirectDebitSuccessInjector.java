/*
 * Writes the analytics tracker directly into DirectDebitSuccessFragment's package-visible field.
 */
package directdebit2;

import analytics.AnalyticsTracker;

public final class DirectDebitSuccessInjector {

    public static void injectAnalytics(DirectDebitSuccessFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

}
