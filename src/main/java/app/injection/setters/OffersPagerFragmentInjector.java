/*
 * Three independent static setters write into an OffersPagerFragment's fields: the Navigator into
 * macAppNavigator, the IntentFactory into navigator and the PagePresenter into presenter. Call
 * order does not matter.
 */
package app.injection.setters;

import app.navigation.IntentFactory;
import app.navigation.Navigator;
import app.offers.flow.PagePresenter;

public final class OffersPagerFragmentInjector {
  public static void setMacAppNavigator(OffersPagerFragment instance, Navigator setterValue) {
    instance.macAppNavigator = setterValue;
  }

  public static void setNavigator(OffersPagerFragment instance, IntentFactory setterValue) {
    instance.navigator = setterValue;
  }

  public static void setPresenter(OffersPagerFragment instance, PagePresenter setterValue) {
    instance.presenter = setterValue;
  }
}
