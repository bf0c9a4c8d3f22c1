/*
 * Returns a PasswordSubmitPresenter created by PasswordDataModule.createPasswordEntryPresenter
 * from the given tracker and scheduler, and throws a NullPointerException if the module returns
 * null.
 */
package app.modules;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import app.onboarding2.PasswordSubmitPresenter;

public final class UseCaseProvider {
  public static PasswordSubmitPresenter provide(PasswordDataModule instance,
      AnalyticsTracker analyticsTracker, Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.createPasswordEntryPresenter(analyticsTracker, scheduler));
  }
}
