/*
 * Assigns a DashboardPresenter2 directly to an InsightsFragment's presenter field, with no null
 * check.
 */
package app.dashboard;

import au.com.valrevan.dashboard.view.fragment.InsightsFragment;

import dashboard4.DashboardPresenter2;

public final class InsightsFragmentInjector {
    public static void injectPresenter(InsightsFragment instance, DashboardPresenter2 presenter) {
        instance.presenter = presenter;
    }
}
