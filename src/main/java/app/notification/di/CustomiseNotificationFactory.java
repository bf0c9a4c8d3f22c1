package app.notification.di;

import javax.inject.Provider;

import app.notification2.NotificationRepository;
import app.notifications.NotificationTypePresenter;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import p00.u_2;

/**
 * Provider of NotificationTypePresenter for the customise-notification screen. Each get() builds a
 * new presenter.
 */
public final class CustomiseNotificationFactory implements Provider<NotificationTypePresenter> {
  private final CustomiseNotificationModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<u_2> computationSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public CustomiseNotificationFactory(CustomiseNotificationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<u_2> computationSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public NotificationTypePresenter get() {
    return create(module, notificationRepositoryProvider.get(), computationSchedulerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * The argument order is repository, scheduler, then tracker, matching
   * provideCustomiseNotificationPresenter. The component calls this directly rather than going
   * through get().
   */
  public static NotificationTypePresenter create(CustomiseNotificationModule instance,
      NotificationRepository notificationRepository, u_2 computationScheduler,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomiseNotificationPresenter(notificationRepository, computationScheduler, analyticsTracker));
  }
}
