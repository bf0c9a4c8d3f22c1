/*
 * Obtains a DetailsPresenter from MacRecoverModule.createMacEditPresenter, forwarding the tracker
 * and then the scheduler; a null result raises a NullPointerException rather than being returned.
 */
package app.modules;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import app.onboarding2.DetailsPresenter;

public final class GatewayProvider {
  public static DetailsPresenter provide(MacRecoverModule instance, AnalyticsTracker analyticsTracker,
      Scheduler scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.createMacEditPresenter(analyticsTracker, scheduler));
  }
}
