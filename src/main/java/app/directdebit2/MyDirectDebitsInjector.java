/*
 * Writes the given AnalyticsTracker into a MyDirectDebitsFragment's analytics field, replacing any
 * earlier value.
 */
package app.directdebit2;

import analytics.AnalyticsTracker;

public final class MyDirectDebitsInjector {

    public static void injectAnalytics(MyDirectDebitsFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

}
