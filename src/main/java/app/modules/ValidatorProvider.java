/*
 * Returns a RecoverPasswordPresenterBase from PasswordSetupModule.createPasswordTypePresenter,
 * which receives the tracker, scheduler, user repository and error mapper in that order. A null
 * result throws a NullPointerException, so this method never returns null.
 */
package app.modules;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import dagger.internal.Preconditions;
import auth.errors.ServiceErrorMapper;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import app.onboarding2.RecoverPasswordPresenterBase;

public final class ValidatorProvider {
  public static RecoverPasswordPresenterBase provide(PasswordSetupModule instance,
      AnalyticsTracker analyticsTracker, Scheduler scheduler, UserRepository userRepository,
      ServiceErrorMapper errorHandler) {
    return Preconditions.checkNotNullFromProvides(instance.createPasswordTypePresenter(analyticsTracker, scheduler, userRepository, errorHandler));
  }
}
