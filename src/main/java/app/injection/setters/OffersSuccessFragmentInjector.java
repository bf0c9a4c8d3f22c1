/*
 * Three independent static setters write into an OffersSuccessFragment's fields: the IntentFactory
 * into appNavigator, the Navigator into macAppNavigator and the NewAccountPresenter into
 * presenter. Each replaces any earlier value, so call order does not matter.
 */
package app.injection.setters;

import app.navigation.IntentFactory;
import app.navigation.Navigator;
import app.offers.flow.NewAccountPresenter;

public final class OffersSuccessFragmentInjector {
  public static void setAppNavigator(OffersSuccessFragment instance, IntentFactory setterValue) {
    instance.appNavigator = setterValue;
  }

  public static void setMacAppNavigator(OffersSuccessFragment instance, Navigator setterValue) {
    instance.macAppNavigator = setterValue;
  }

  public static void setPresenter(OffersSuccessFragment instance, NewAccountPresenter setterValue) {
    instance.presenter = setterValue;
  }
}
