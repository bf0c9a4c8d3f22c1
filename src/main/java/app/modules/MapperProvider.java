/*
 * Returns a PickerPresenter from PasswordDataModule.createPasswordEditPresenter, forwarding the
 * tracker, scheduler, user repository and error mapper in that order. A null from the module
 * throws a NullPointerException, so callers never receive null.
 */
package app.modules;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import dagger.internal.Preconditions;
import auth.errors.ServiceErrorMapper;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import app.onboarding2.PickerPresenter;

public final class MapperProvider {
  public static PickerPresenter provide(PasswordDataModule instance, AnalyticsTracker analyticsTracker,
      Scheduler scheduler, UserRepository userRepository, ServiceErrorMapper errorHandler) {
    return Preconditions.checkNotNullFromProvides(instance.createPasswordEditPresenter(analyticsTracker, scheduler, userRepository, errorHandler));
  }
}
