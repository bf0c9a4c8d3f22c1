package app.settings.di;

import account.settings.CategoryTogglePresenter;
import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.notification2.NotificationRepository;
import o00.c_2;
import p00.u_2;

public final class PushCategoryFactory {
  /**
   * Arguments reach module.createPresenter in the order received; the result passes through c_2.d
   * before it is returned.
   */
  public static CategoryTogglePresenter create(AccountCategorySettingPresenterFactory module,
      NotificationRepository notificationRepository, DefaultErrorHandler errorHandler,
      u_2 scheduler, AnalyticsTracker analyticsTracker) {
    return c_2.d(module.createPresenter(notificationRepository, errorHandler, scheduler, analyticsTracker));
  }
}
