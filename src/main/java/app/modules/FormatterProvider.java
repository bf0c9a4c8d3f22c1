/*
 * Returns the BaseRecoverPresenter built by PasswordDataModule.createPasswordSummaryPresenter from
 * the given tracker and scheduler; a null from the module throws a NullPointerException instead of
 * being returned.
 */
package app.modules;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import app.onboarding2.BaseRecoverPresenter;

public final class FormatterProvider {
  public static BaseRecoverPresenter provide(PasswordDataModule instance,
      AnalyticsTracker analyticsTracker, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.createPasswordSummaryPresenter(analyticsTracker, scheduler));
  }
}
