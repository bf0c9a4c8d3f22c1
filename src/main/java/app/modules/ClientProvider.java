/*
 * Obtains a NamePresenter from MacRecoverModule.createMacInfoPresenter, passing the tracker and
 * scheduler through unchanged; a null result becomes a NullPointerException instead of reaching
 * the caller.
 */
package app.modules;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import app.onboarding2.NamePresenter;

public final class ClientProvider {
  public static NamePresenter provide(MacRecoverModule instance, AnalyticsTracker analyticsTracker,
      Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.createMacInfoPresenter(analyticsTracker, scheduler));
  }
}
