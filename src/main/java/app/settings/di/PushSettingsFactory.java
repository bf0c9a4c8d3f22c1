package app.settings.di;

import account.settings.PushSettingsPresenter;
import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.notification2.NotificationRepository;
import dagger.internal.Preconditions;
import p00.u_2;

public final class PushSettingsFactory {
  /**
   * Forwards all five dependencies to module.createPresenter in the same order, then passes the
   * result through Preconditions.checkNotNullFromProvides.
   */
  public static PushSettingsPresenter create(PushNotificationsPresenterFactory module,
      NotificationRepository notificationRepository, AccountRepository accountRepository,
      DefaultErrorHandler errorHandler, u_2 scheduler,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(notificationRepository, accountRepository, errorHandler, scheduler, analyticsTracker));
  }
}
