package app.modules;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import p00.u_2;
import hq.RecoverStepBasePresenter;

public final class HttpClientProvider implements Provider {
  public static RecoverStepBasePresenter provide(PasswordSetupModule instance,
      AnalyticsTracker analyticsTracker, u_2 scheduler) {
    // createRecoverStepPresenter supplies a RecoverStepBasePresenter; a null result throws.
    return Preconditions.checkNotNullFromProvides(instance.createRecoverStepPresenter(analyticsTracker, scheduler));
  }
}
