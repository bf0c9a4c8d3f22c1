package app.notification.di;

import javax.inject.Provider;

import app.error.DefaultErrorHandler;
import app.notification2.NotificationRepository;
import app.notifications.NotificationSelectionPresenter;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import p00.u_2;

/**
 * Provider of NotificationSelectionPresenter. Each get() builds a new one from the module.
 */
public final class NotificationSettingsFactory implements Provider<NotificationSelectionPresenter> {
  private final NotificationSettingsModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<u_2> computationSchedulerProvider;

  private final Provider<DefaultErrorHandler> errorHandlerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public NotificationSettingsFactory(NotificationSettingsModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<u_2> computationSchedulerProvider,
      Provider<DefaultErrorHandler> errorHandlerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public NotificationSelectionPresenter get() {
    return create(module, notificationRepositoryProvider.get(), computationSchedulerProvider.get(), errorHandlerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * The order repository, scheduler, error handler, tracker must match
   * provideNotificationSettingsPresenter. The component calls this directly with values from
   * AppComponent.
   */
  public static NotificationSelectionPresenter create(NotificationSettingsModule instance,
      NotificationRepository notificationRepository, u_2 computationScheduler,
      DefaultErrorHandler errorHandler, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationSettingsPresenter(notificationRepository, computationScheduler, errorHandler, analyticsTracker));
  }
}
