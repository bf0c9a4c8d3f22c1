/*
 * Writes the given SelectionPresenter straight into a SelectTaxExemptionReasonFragment's presenter
 * field, replacing any earlier value.
 */
package app.injection.setters;

import app.offers.flow.SelectionPresenter;

public final class SelectTaxExemptionReasonFragmentInjector {
  public static void setPresenter(SelectTaxExemptionReasonFragment instance,
      SelectionPresenter setterValue) {
    instance.presenter = setterValue;
  }
}
