/*
 * Static setters that write ready-made dependencies straight into fields of an AddPayeeFragment,
 * one dependency per method. Each call only stores the reference, so the caller chooses the order,
 * and the fragment must not read a field before its setter has run.
 */
package app.directdebit2;

import analytics.AnalyticsTracker;

import app.common.PreferenceStore2;

import app.directdebit.PayeeFormViewModel;

import app.error.PayIdErrorHandler;

import app.util.ViewModelFactory2;

public final class AddPayeeFragmentInjector {
    public static void injectAnalytics(AddPayeeFragment addPayeeFragment, AnalyticsTracker analyticsTracker) {
        addPayeeFragment.analytics = analyticsTracker;
    }

    public static void injectPayIdErrorHandler(AddPayeeFragment addPayeeFragment, PayIdErrorHandler payIdErrorHandler) {
        // The PayIdErrorHandler is stored under the field name payeeChannelServiceErrorHandler.
        addPayeeFragment.payeeChannelServiceErrorHandler = payIdErrorHandler;
    }

    /**
     * The preference store lands in the field named injector.
     */
    public static void injectPreferenceStore(AddPayeeFragment addPayeeFragment, PreferenceStore2 preferenceStore2) {
        addPayeeFragment.injector = preferenceStore2;
    }

    public static void injectViewModelFactory(AddPayeeFragment addPayeeFragment, ViewModelFactory2<PayeeFormViewModel> viewModelFactory2) {
        addPayeeFragment.viewModelFactory = viewModelFactory2;
    }
}
