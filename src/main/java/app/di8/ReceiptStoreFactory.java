/*
 * Supplies a FeatureToggle from AppModule2.provideFeatureToggle, which takes no inputs, so the
 * factory needs only the module.
 */
package app.di8;

import app.features.FeatureToggle;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiptStoreFactory implements Provider<FeatureToggle> {
  private final AppModule2 module;

  public ReceiptStoreFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public FeatureToggle get() {
    return provideReceiptStore(module);
  }

  public static FeatureToggle provideReceiptStore(AppModule2 instance) {
    // A null result throws NullPointerException; each get() calls the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureToggle());
  }
}
