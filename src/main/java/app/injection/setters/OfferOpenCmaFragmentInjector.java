/*
 * Writes the given IntentFactory straight into a field of an OfferOpenCmaFragment, replacing any
 * earlier value.
 */
package app.injection.setters;

import app.navigation.IntentFactory;

public final class OfferOpenCmaFragmentInjector {
  public static void setIntentFactory(OfferOpenCmaFragment instance, IntentFactory setterValue) {
    instance.presenter = setterValue;
  }
}
