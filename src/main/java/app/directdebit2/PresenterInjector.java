/*
 * Assigns the given analytics tracker to the analytics field of a MyDirectDebitsFragment, with no
 * checks.
 */
package app.directdebit2;

import analytics.AnalyticsTracker;

public final class PresenterInjector {
    public static void injectAnalytics(MyDirectDebitsFragment myDirectDebitsFragment, AnalyticsTracker analyticsTracker) {
        myDirectDebitsFragment.analytics = analyticsTracker;
    }
}
