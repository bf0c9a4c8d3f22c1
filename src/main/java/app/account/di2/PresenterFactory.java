package app.account.di2;

import analytics.AnalyticsTracker;
import app.account.UserAccountManager;
import app.auth.UserRepository;
import p00.u_2;
import useraccount.BaseListPresenter;

public final class PresenterFactory {

  /**
   * Forwards to the module's provideAccount and passes the result through o00.c_2.d.
   */
  public static BaseListPresenter provideAccount(AccountModule instance,
      UserAccountManager userAccountManager, UserRepository repository, u_2 scheduler,
      AnalyticsTracker analyticsTracker) {
    return o00.c_2.d(instance.provideAccount(userAccountManager, repository, scheduler, analyticsTracker));
  }
}
