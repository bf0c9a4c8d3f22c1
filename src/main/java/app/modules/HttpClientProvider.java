/*
 * Builds a RecoverStepBasePresenter through PasswordSetupModule.createRecoverStepsPresenter with
 * the given tracker and scheduler, and throws a NullPointerException if the module yields null.
 */
package app.modules;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import hq.RecoverStepBasePresenter;

public final class HttpClientProvider {
  public static RecoverStepBasePresenter provide(PasswordSetupModule instance,
      AnalyticsTracker analyticsTracker, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.createRecoverStepsPresenter(analyticsTracker, scheduler));
  }
}
