package app.notification.di;

import javax.inject.Provider;

import accounts.AccountRepository;
import app.notification2.NotificationRepository;
import app.notifications.SettingsPresenter;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import p00.u_2;

/**
 * Provider of SettingsPresenter. Each get() builds a new one from the module.
 */
public final class NotificationAccountsFactory implements Provider<SettingsPresenter> {
  private final NotificationAccountsModule module;

  private final Provider<NotificationRepository> otherRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * This has the same type as otherRepositoryProvider, so swapping the two still compiles. The
   * second and fourth positions must stay matched across the constructor, get() and create().
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<u_2> computationSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public NotificationAccountsFactory(NotificationAccountsModule module,
      Provider<NotificationRepository> otherRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<u_2> computationSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.otherRepositoryProvider = otherRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public SettingsPresenter get() {
    return create(module, otherRepositoryProvider.get(), accountRepositoryProvider.get(), notificationRepositoryProvider.get(), computationSchedulerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Arguments pass to provideNotificationAccountsPresenter in this order. otherRepository comes
   * before accountRepository, and notificationRepository comes after it.
   */
  public static SettingsPresenter create(NotificationAccountsModule instance,
      NotificationRepository otherRepository, AccountRepository accountRepository,
      NotificationRepository notificationRepository, u_2 computationScheduler,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationAccountsPresenter(otherRepository, accountRepository, notificationRepository, computationScheduler, analyticsTracker));
  }
}
