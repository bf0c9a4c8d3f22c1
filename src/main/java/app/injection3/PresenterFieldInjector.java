/*
 * Static helpers that each store one supplied dependency into a field of an
 * IneligibleScenariosFragment: an analytics tracker, an IntentFactory kept as appNavigator, and a
 * view-model factory for AccountManagementViewModel. Values are assigned as given, with no checks.
 */
package app.injection3;

import analytics.AnalyticsTracker;

import app.navigation.IntentFactory;
import app.accounts.viewmodel.AccountManagementViewModel;
import app.util.ViewModelFactory2;

public final class PresenterFieldInjector {
    public static void injectAnalytics(IneligibleScenariosFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void injectAppNavigator(IneligibleScenariosFragment fragment, IntentFactory appNavigator) {
        fragment.appNavigator = appNavigator;
    }

    public static void injectViewModelProvider(IneligibleScenariosFragment fragment, ViewModelFactory2<AccountManagementViewModel> viewModelProvider) {
        fragment.viewModelProvider = viewModelProvider;
    }
}
