package app.trip.contact;

import app.trip.presenter.TripPlannerActions;

/**
 * Injects the {@link TripPlannerActions} into the {@link CountrySelectorFragment}.
 */
public final class CountrySelectorInjector {
  public static void injectPresenter(CountrySelectorFragment instance, TripPlannerActions presenter) {
    instance.presenter = presenter;
  }
}
