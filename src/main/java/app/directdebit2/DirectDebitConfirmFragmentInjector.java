/*
 * Static setters that write an analytics tracker and a view-model factory into fields of a
 * DirectDebitConfirmFragment. Each one only stores the given reference, so a field stays unset
 * until its matching setter has been called.
 */
package app.directdebit2;

import analytics.AnalyticsTracker;

import app.directdebit.DirectDebitActionViewModel;

import app.util.ViewModelFactory2;

public final class DirectDebitConfirmFragmentInjector {
    public static void injectAnalytics(DirectDebitConfirmFragment directDebitConfirmFragment, AnalyticsTracker analyticsTracker) {
        directDebitConfirmFragment.analytics = analyticsTracker;
    }

    /**
     * The field viewModelFactory receives the factory, not a DirectDebitActionViewModel instance.
     */
    public static void injectViewModelFactory(DirectDebitConfirmFragment directDebitConfirmFragment, ViewModelFactory2<DirectDebitActionViewModel> viewModelFactory2) {
        directDebitConfirmFragment.viewModelFactory = viewModelFactory2;
    }
}
