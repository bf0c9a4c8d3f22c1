/*
 * Static setters that each write one dependency of AddNewPayeeFragment straight into one of its
 * fields. The fragment shares this package, so those fields need only package access. The setters
 * do no null check, and a later call replaces any earlier value.
 */
package directdebit2;

import analytics.AnalyticsTracker;
import app.common.PreferenceStore2;
import app.directdebit.PayeeFormViewModel;
import app.error.PayIdErrorHandler;
import app.util.ViewModelFactory2;

public final class AddNewPayeeInjector {

    /**
     * The PreferenceStore2 is stored in the field named payeeMapper.
     */
    public static void injectPayeeMapper(AddNewPayeeFragment instance, PreferenceStore2 payeeMapper) {
        instance.payeeMapper = payeeMapper;
    }

    public static void injectPayeeChannelServiceErrorHandler(
            AddNewPayeeFragment instance, PayIdErrorHandler payeeChannelServiceErrorHandler) {
        instance.payeeChannelServiceErrorHandler = payeeChannelServiceErrorHandler;
    }

    public static void injectViewModelFactory(
            AddNewPayeeFragment instance, ViewModelFactory2<PayeeFormViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAnalytics(AddNewPayeeFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

}
