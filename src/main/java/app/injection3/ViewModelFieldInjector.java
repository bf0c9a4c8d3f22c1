/*
 * Assigns the given analytics tracker to a PayingToSelectFragment's analytics field, unchecked.
 */
package app.injection3;

import analytics.AnalyticsTracker;

public final class ViewModelFieldInjector {
    public static void injectAnalytics(PayingToSelectFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }
}
