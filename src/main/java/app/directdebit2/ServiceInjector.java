package app.directdebit2;

import analytics.AnalyticsTracker;

import app.directdebit.DirectDebitActionViewModel;

import app.util.ViewModelFactory2;

public final class ServiceInjector {
    /**
     * Assigns the analytics tracker to the confirm fragment and nothing else.
     */
    public static void injectService(DirectDebitConfirmFragment directDebitConfirmFragment, AnalyticsTracker analyticsTracker) {
        directDebitConfirmFragment.analytics = analyticsTracker;
    }

    /**
     * The field viewModelFactory receives the factory, not a DirectDebitActionViewModel instance.
     */
    public static void injectProvider(DirectDebitConfirmFragment directDebitConfirmFragment, ViewModelFactory2<DirectDebitActionViewModel> viewModelFactory2) {
        directDebitConfirmFragment.viewModelFactory = viewModelFactory2;
    }
}
