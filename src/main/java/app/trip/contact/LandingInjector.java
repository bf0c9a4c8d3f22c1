package app.trip.contact;

import app.trip.presenter.ItineraryPresenter;

/**
 * Injects the {@link ItineraryPresenter} into the {@link LandingFragment}.
 */
public final class LandingInjector {
  public static void injectPresenter(LandingFragment instance, ItineraryPresenter presenter) {
    instance.presenter = presenter;
  }
}
