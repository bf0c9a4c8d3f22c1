/*
 * Builds a BaseAmountPresenter by passing a notification repository and an analytics tracker to
 * the module's provideNotificationAmountPresenter. get() reads both providers once per call and
 * defers to the static create, which throws NullPointerException if the module returns null.
 */
package app.notification.di;

import javax.inject.Provider;

import app.notification2.NotificationRepository;
import app.notifications.BaseAmountPresenter;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;

public final class NotificationAmountFactory implements Provider<BaseAmountPresenter> {
  private final NotificationAmountModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public NotificationAmountFactory(NotificationAmountModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public BaseAmountPresenter get() {
    return create(module, notificationRepositoryProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * DaggerNotificationAmountComponent calls this directly with values from its AppComponent,
   * without constructing the factory or using its provider fields.
   */
  public static BaseAmountPresenter create(NotificationAmountModule instance,
      NotificationRepository notificationRepository, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationAmountPresenter(notificationRepository, analyticsTracker));
  }
}
