/*
 * Writes an AnalyticsTracker and a ViewModelFactory2 for AccountManagementViewModel directly into
 * a SavingsAccountClosureActivity's fields; neither setter checks for null, and they may run in
 * either order.
 */
package app.syvalix.inject;

import au.com.valrevan.savingsaccountclosure.activity.SavingsAccountClosureActivity;

import analytics.AnalyticsTracker;
import app.accounts.viewmodel.AccountManagementViewModel;
import app.util.ViewModelFactory2;

public final class SyvaLixInjector {
    public static void injectAnalytics(SavingsAccountClosureActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectViewModelFactory(SavingsAccountClosureActivity instance, ViewModelFactory2<AccountManagementViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
