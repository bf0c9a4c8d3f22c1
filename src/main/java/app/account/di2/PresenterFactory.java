package app.account.di2;

import analytics.AnalyticsTracker;
import app.account.UserAccountManager;
import app.auth.UserRepository;
import p00.u_2;
import useraccount.BaseListPresenter;

public final class PresenterFactory {

  /**
   * Forwards to the module's provideAccount and passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static BaseListPresenter provideAccount(AccountModule instance,
      UserAccountManager userAccountManager, UserRepository repository, u_2 scheduler,
      AnalyticsTracker analyticsTracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccount(userAccountManager, repository, scheduler, analyticsTracker));
  }
}
