package app.settings.di;

import account.settings.PushSettingsPresenter;
import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.notification2.NotificationRepository;
import o00.c_2;
import p00.u_2;

public final class PushSettingsFactory {
  /**
   * Forwards all five dependencies to module.createPresenter in the same order, then passes the
   * result through c_2.d.
   */
  public static PushSettingsPresenter create(PushNotificationsPresenterFactory module,
      NotificationRepository notificationRepository, AccountRepository accountRepository,
      DefaultErrorHandler errorHandler, u_2 scheduler,
      AnalyticsTracker analyticsTracker) {
    return c_2.d(module.createPresenter(notificationRepository, accountRepository, errorHandler, scheduler, analyticsTracker));
  }
}
