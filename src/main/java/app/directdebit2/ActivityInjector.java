package app.directdebit2;

import analytics.AnalyticsTracker;

public final class ActivityInjector {
    /**
     * Sets only the success fragment's analytics tracker.
     */
    public static void injectPresenter(DirectDebitSuccessFragment directDebitSuccessFragment, AnalyticsTracker analyticsTracker) {
        directDebitSuccessFragment.analytics = analyticsTracker;
    }
}
