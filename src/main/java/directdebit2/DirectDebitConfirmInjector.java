/*
 * Static setters that write a DirectDebitActionViewModel factory and an analytics tracker directly
 * into DirectDebitConfirmFragment's fields, which need package access because the fragment shares
 * this package.
 */
package directdebit2;

import analytics.AnalyticsTracker;
import app.directdebit.DirectDebitActionViewModel;
import app.util.ViewModelFactory2;

public final class DirectDebitConfirmInjector {

    public static void injectViewModel(DirectDebitConfirmFragment instance, ViewModelFactory2<DirectDebitActionViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAnalytics(DirectDebitConfirmFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

}
