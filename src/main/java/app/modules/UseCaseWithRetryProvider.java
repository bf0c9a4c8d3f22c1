/*
 * Builds a DisclaimerPresenter through PasswordDataModule.createPasswordConfirmPresenter,
 * forwarding the tracker, scheduler, user repository, error mapper and preference store in that
 * order, which puts the preference store last. A null result from the module throws a
 * NullPointerException rather than being returned to the caller.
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

public final class UseCaseWithRetryProvider {
  public static DisclaimerPresenter provide(PasswordDataModule instance,
      AnalyticsTracker analyticsTracker, Scheduler scheduler, UserRepository userRepository,
      ServiceErrorMapper errorHandler, PreferenceStore2 preferenceStore2) {
    return Preconditions.checkNotNullFromProvides(instance.createPasswordConfirmPresenter(analyticsTracker, scheduler, userRepository, errorHandler, preferenceStore2));
  }
}
