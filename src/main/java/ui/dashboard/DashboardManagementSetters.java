package ui.dashboard;

import au.com.valrevan.dashboard.view.activity.DashboardManagementActivity;

import dashboard4.AbstractChangePinPresenter;

public final class DashboardManagementSetters {
    /**
     * Despite the method name, this stores the AbstractChangePinPresenter as the activity's
     * presenter.
     */
    public static void injectHelper(DashboardManagementActivity activity,
                                    AbstractChangePinPresenter presenter) {
        activity.mPresenter = presenter;
    }
}
