package app.trip.contact;

import app.trip.presenter.DatePresenter;

/**
 * Injects the {@link DatePresenter} into the {@link DepartureDateFragment}.
 */
public final class DepartureDateInjector {
  public static void injectPresenter(DepartureDateFragment instance, DatePresenter presenter) {
    instance.presenter = presenter;
  }
}
