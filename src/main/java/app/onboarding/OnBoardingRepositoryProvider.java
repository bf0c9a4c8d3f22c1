/*
 * Obtains the PinValidator from PresenterModule.createPinSetupHelper, either through get() on the
 * stored module or through the static provide(); a null from the module throws a
 * NullPointerException.
 */
package app.onboarding;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.common.PinValidator;

public final class OnBoardingRepositoryProvider implements Provider {
  private final PresenterModule module;

  public OnBoardingRepositoryProvider(PresenterModule module) {
    this.module = module;
  }

  @Override
  public PinValidator get() {
    return provide(module);
  }

  public static PinValidator provide(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createPinSetupHelper());
  }
}
