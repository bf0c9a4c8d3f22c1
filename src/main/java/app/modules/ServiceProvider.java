/*
 * Returns an EmailPresenter built by MacRecoverModule.createMacPresenter from the tracker,
 * scheduler, user repository and error mapper, passed in that order. If the module returns null, a
 * NullPointerException is thrown instead.
 */
package app.modules;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import dagger.internal.Preconditions;
import auth.errors.ServiceErrorMapper;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import app.onboarding2.EmailPresenter;

public final class ServiceProvider {
  public static EmailPresenter provide(MacRecoverModule instance, AnalyticsTracker analyticsTracker,
      Scheduler scheduler, UserRepository userRepository, ServiceErrorMapper errorHandler) {
    return Preconditions.checkNotNullFromProvides(instance.createMacPresenter(analyticsTracker, scheduler, userRepository, errorHandler));
  }
}
