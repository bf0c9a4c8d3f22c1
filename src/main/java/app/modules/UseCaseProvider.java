package app.modules;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import p00.u_2;
import app.onboarding2.PasswordSubmitPresenter;

public final class UseCaseProvider implements Provider {
  public static PasswordSubmitPresenter provide(PasswordDataModule instance,
      AnalyticsTracker analyticsTracker, u_2 scheduler) {
    // createPasswordEntryPresenter supplies a PasswordSubmitPresenter; a null result throws.
    return Preconditions.checkNotNullFromProvides(instance.createPasswordEntryPresenter(analyticsTracker, scheduler));
  }
}
