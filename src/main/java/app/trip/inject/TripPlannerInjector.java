package app.trip.inject;

import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity;

import app.trip.presenter.BackPressPresenter;

/**
 * Injects the {@link BackPressPresenter} into the {@link TripPlannerActivity}.
 */
public final class TripPlannerInjector {

    /**
     * Must run before the activity reads backPressPresenter.
     */
    public static void bindTripSettings(TripPlannerActivity target, BackPressPresenter presenter) { target.presenter = presenter; }

}
