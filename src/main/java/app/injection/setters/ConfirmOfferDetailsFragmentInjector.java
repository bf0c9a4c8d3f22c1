/*
 * Writes the given TfnInputPresenter straight into a ConfirmOfferDetailsFragment's presenter
 * field, replacing any earlier value.
 */
package app.injection.setters;

import app.offers.flow.TfnInputPresenter;

public final class ConfirmOfferDetailsFragmentInjector {
  public static void setPresenter(ConfirmOfferDetailsFragment instance, TfnInputPresenter setterValue) {
    instance.presenter = setterValue;
  }
}
