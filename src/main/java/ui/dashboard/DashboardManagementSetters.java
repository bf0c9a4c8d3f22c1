/*
 * Assigns an AbstractChangePinPresenter into a DashboardManagementActivity by writing its field
 * directly.
 */
package ui.dashboard;

import au.com.valrevan.dashboard.view.activity.DashboardManagementActivity;

import dashboard4.AbstractChangePinPresenter;

public final class DashboardManagementSetters {
    /**
     * Stores the AbstractChangePinPresenter as the activity's presenter.
     */
    public static void injectPresenter(DashboardManagementActivity activity,
                                    AbstractChangePinPresenter presenter) {
        // A direct field write from another package, so mPresenter must be public for this to
        // compile.
        activity.mPresenter = presenter;
    }
}
