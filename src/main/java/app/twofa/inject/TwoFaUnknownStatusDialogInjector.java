/*
 * Gives the unknown-status dialog fragment its analytics tracker by writing the field directly;
 * null is stored as given.
 */
package app.twofa.inject;

import au.com.valrevan.twofa.view.fragment.TwoFaUnknownStatusDialogFragment;

import analytics.AnalyticsTracker;

public final class TwoFaUnknownStatusDialogInjector {
    public static void injectAnalytics(TwoFaUnknownStatusDialogFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
