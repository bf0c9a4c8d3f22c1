package app.trip.contact;

import app.trip.presenter.TripActionsPresenter;

/**
 * Injects the {@link TripActionsPresenter} into the {@link CardSelectorFragment}.
 */
public final class CardSelectorInjector {
  public static void injectPresenter(CardSelectorFragment instance, TripActionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
