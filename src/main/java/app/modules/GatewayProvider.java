package app.modules;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import p00.u_2;
import app.onboarding2.DetailsPresenter;

public final class GatewayProvider implements Provider {
  public static DetailsPresenter provide(MacRecoverModule instance, AnalyticsTracker analyticsTracker,
      u_2 scheduler) {
    // createMacEditPresenter supplies a DetailsPresenter; a null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createMacEditPresenter(analyticsTracker, scheduler));
  }
}
