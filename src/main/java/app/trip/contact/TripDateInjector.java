package app.trip.contact;

import app.trip.presenter.BaseCountrySelectorPresenter;

/**
 * Injects the {@link BaseCountrySelectorPresenter} into the {@link TripDateFragment}.
 */
public final class TripDateInjector {
  public static void injectPresenter(TripDateFragment instance, BaseCountrySelectorPresenter presenter) {
    instance.presenter = presenter;
  }
}
