/*
 * Obtains a ForgottenSupportPresenter from MacRecoverModule.createMacEntryPresenter using the
 * given tracker and scheduler; a null from the module becomes a NullPointerException here rather
 * than later.
 */
package app.modules;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import app.onboarding2.ForgottenSupportPresenter;

public final class RepositoryProvider {
  public static ForgottenSupportPresenter provide(MacRecoverModule instance,
      AnalyticsTracker analyticsTracker, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.createMacEntryPresenter(analyticsTracker, scheduler));
  }
}
