package app.directdebit2;

import analytics.AnalyticsTracker;

import app.directdebit.DirectDebitViewModel;

import app.util.ViewModelFactory2;

public final class ViewModelInjector {
    /**
     * This assigns only the analytics tracker. No repository is involved, whatever the method name
     * suggests.
     */
    public static void injectRepository(DebitingFromSelectionFragment debitingFromSelectionFragment, AnalyticsTracker analyticsTracker) {
        debitingFromSelectionFragment.analytics = analyticsTracker;
    }

    /**
     * Stores the factory itself, not a built DirectDebitViewModel.
     */
    public static void injectProvider(DebitingFromSelectionFragment debitingFromSelectionFragment, ViewModelFactory2<DirectDebitViewModel> viewModelFactory2) {
        debitingFromSelectionFragment.viewModelFactory = viewModelFactory2;
    }
}
