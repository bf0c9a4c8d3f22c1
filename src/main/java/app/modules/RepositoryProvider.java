package app.modules;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import p00.u_2;
import app.onboarding2.ForgottenSupportPresenter;

public final class RepositoryProvider implements Provider {
  public static ForgottenSupportPresenter provide(MacRecoverModule instance,
      AnalyticsTracker analyticsTracker, u_2 scheduler) {
    // createMacEntryPresenter supplies a ForgottenSupportPresenter; a null result throws.
    return Preconditions.checkNotNullFromProvides(instance.createMacEntryPresenter(analyticsTracker, scheduler));
  }
}
