package app.modules;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import p00.u_2;
import app.onboarding2.BaseRecoverPresenter;

public final class FormatterProvider implements Provider {
  public static BaseRecoverPresenter provide(PasswordDataModule instance,
      AnalyticsTracker analyticsTracker, u_2 scheduler) {
    // createPasswordSummaryPresenter supplies a BaseRecoverPresenter; a null result throws.
    return Preconditions.checkNotNullFromProvides(instance.createPasswordSummaryPresenter(analyticsTracker, scheduler));
  }
}
