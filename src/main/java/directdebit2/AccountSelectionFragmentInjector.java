/*
 * Static setters that write an analytics tracker and a DirectDebitViewModel factory straight into
 * an AccountSelectionFragment's fields. That fragment shares this package, so the fields need only
 * package access.
 */
package directdebit2;

import analytics.AnalyticsTracker;
import app.directdebit.DirectDebitViewModel;
import app.util.ViewModelFactory2;

public final class AccountSelectionFragmentInjector {

    public static void injectAnalytics(AccountSelectionFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectViewModel(AccountSelectionFragment instance, ViewModelFactory2<DirectDebitViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
