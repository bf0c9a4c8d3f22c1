/*
 * Builds a PickerPresenter through PasswordSetupModule.createPasswordFormPresenter, forwarding the
 * tracker, scheduler, user repository and error mapper unchanged and in order. A null presenter
 * from the module throws a NullPointerException.
 */
package app.modules;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import dagger.internal.Preconditions;
import auth.errors.ServiceErrorMapper;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import app.onboarding2.PickerPresenter;

public final class StoreProvider {
  public static PickerPresenter provide(PasswordSetupModule instance, AnalyticsTracker analyticsTracker,
      Scheduler scheduler, UserRepository userRepository, ServiceErrorMapper errorHandler) {
    return Preconditions.checkNotNullFromProvides(instance.createPasswordFormPresenter(analyticsTracker, scheduler, userRepository, errorHandler));
  }
}
