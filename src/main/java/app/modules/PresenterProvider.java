/*
 * Builds a DisclaimerPresenter through PasswordModule.createRecoverPresenter from six
 * dependencies, passed in the same order as the parameters. The preference store comes before the
 * error mapper, and the token provider comes last. A null result from the module throws a
 * NullPointerException rather than being returned.
 */
package app.modules;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import dagger.internal.Preconditions;
import auth.errors.ServiceErrorMapper;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import app.onboarding2.DisclaimerPresenter;
import app.common.PreferenceStore2;
import app.token.TokenProvider;

public final class PresenterProvider {
  public static DisclaimerPresenter provide(PasswordModule instance, AnalyticsTracker analyticsTracker,
      Scheduler scheduler, UserRepository userRepository,
      PreferenceStore2 preferenceStore2, ServiceErrorMapper errorHandler,
      TokenProvider tokenProvider) {
    return Preconditions.checkNotNullFromProvides(instance.createRecoverPresenter(analyticsTracker, scheduler, userRepository, preferenceStore2, errorHandler, tokenProvider));
  }
}
