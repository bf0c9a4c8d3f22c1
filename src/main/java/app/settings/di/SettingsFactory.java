package app.settings.di;

import account.settings.SettingsPresenter2;
import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.common.StateSource;
import app.error.DefaultErrorHandler;
import app.location.LocationConsent;
import app.notification2.NotificationRepository;
import app.wallpaper.WallpaperRepository;
import dagger.internal.Preconditions;
import p00.u_2;

public final class SettingsFactory {
  /**
   * Nine dependencies are forwarded unchanged and in order to module.createPresenter. Adding one
   * means changing this signature, the module method and SettingsComponent.createPresenter
   * together. The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static SettingsPresenter2 create(SettingsPresenterFactory module,
      NotificationRepository notificationRepository, AccountRepository accountRepository,
      u_2 scheduler, AnalyticsTracker analyticsTracker, UserRepository userRepository,
      DefaultErrorHandler errorHandler, StateSource stateSource, LocationConsent locationConsent,
      WallpaperRepository wallpaperRepository) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(notificationRepository, accountRepository, scheduler, analyticsTracker, userRepository, errorHandler, stateSource, locationConsent, wallpaperRepository));
  }
}
