package app.di8;

import app.features.FeatureToggle;
import o00.c_2;

import javax.inject.Provider;

public final class ReceiptStoreFactory implements Provider<FeatureToggle> {
  /**
   * Builds the FeatureToggle from the app module with no dependencies.
   */
  public static FeatureToggle provideReceiptStore(AppModule instance) {
    return c_2.d(instance.provideFeatureToggle());
  }
}
