package app.settings.di;

import account.settings.CategoryTogglePresenter;
import analytics.AnalyticsTracker;
import app.error.DefaultErrorHandler;
import app.notification2.NotificationRepository;
import dagger.internal.Preconditions;
import p00.u_2;

public final class PushCategoryFactory {
  /**
   * Arguments reach module.createPresenter in the order received; the result passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static CategoryTogglePresenter create(AccountCategorySettingPresenterFactory module,
      NotificationRepository notificationRepository, DefaultErrorHandler errorHandler,
      u_2 scheduler, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(notificationRepository, errorHandler, scheduler, analyticsTracker));
  }
}
