package app.trip.contact;

import app.trip.presenter.TripCountriesPresenter;

/**
 * Injects the {@link TripCountriesPresenter} into the {@link CantSetUpFragment}.
 */
public final class CantSetUpInjector {
  public static void injectPresenter(CantSetUpFragment instance, TripCountriesPresenter presenter) {
    instance.presenter = presenter;
  }
}
