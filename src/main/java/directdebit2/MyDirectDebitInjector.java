/*
 * Static setters that write a DirectDebitDetailsViewModel factory and an analytics tracker
 * directly into MyDirectDebitFragment's fields, which this package must be able to reach.
 */
package directdebit2;

import analytics.AnalyticsTracker;
import app.directdebit.DirectDebitDetailsViewModel;
import app.util.ViewModelFactory2;

public final class MyDirectDebitInjector {

    public static void injectViewModel(MyDirectDebitFragment instance, ViewModelFactory2<DirectDebitDetailsViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAnalytics(MyDirectDebitFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

}
