/*
 * Writes dependencies straight into a DebitingFromSelectionFragment's fields: an analytics tracker
 * and a ViewModelFactory2 for DirectDebitViewModel. Each method sets a separate field, so they can
 * run in either order.
 */
package app.directdebit2;

import analytics.AnalyticsTracker;

import app.directdebit.DirectDebitViewModel;

import app.util.ViewModelFactory2;

public final class DebitingFromSelectionFragmentInjector {
    /**
     * This assigns only the analytics tracker.
     */
    public static void injectAnalytics(DebitingFromSelectionFragment debitingFromSelectionFragment, AnalyticsTracker analyticsTracker) {
        debitingFromSelectionFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(DebitingFromSelectionFragment debitingFromSelectionFragment, ViewModelFactory2<DirectDebitViewModel> viewModelFactory2) {
        debitingFromSelectionFragment.viewModelFactory = viewModelFactory2;
    }
}
