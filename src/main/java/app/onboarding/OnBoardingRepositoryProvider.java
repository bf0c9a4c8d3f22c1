package app.onboarding;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.common.PinValidator;

public final class OnBoardingRepositoryProvider implements Provider {
  public static PinValidator provide(PresenterModule instance) {
    // Each call asks the module again; a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createPinSetupHelper());
  }
}
