/*
 * Sets the activity's mAddSchedulePresenter field directly to the given LocationServicesPresenter,
 * replacing any earlier value.
 */
package app.view.inject;

import au.com.valrevan.payment.view.activity.AddScheduleActivity;

import app.payment.template.LocationServicesPresenter;

public final class AddScheduleActivityInjector {
    public static void injectPresenter(AddScheduleActivity activity,
            LocationServicesPresenter presenter) {
        activity.mAddSchedulePresenter = presenter;
    }
}
