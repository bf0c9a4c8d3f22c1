/*
 * Writes the given ConfirmationPresenter straight into an OfferDetailFragment's presenter field,
 * replacing any earlier value.
 */
package app.injection.setters;

import app.offers.flow.ConfirmationPresenter;

public final class OfferDetailFragmentInjector {
  public static void setPresenter(OfferDetailFragment instance, ConfirmationPresenter setterValue) {
    instance.presenter = setterValue;
  }
}
