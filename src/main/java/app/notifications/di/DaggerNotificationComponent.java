/*
 * The Builder collects an optional presenter factory and a required AppComponent, and build()
 * passes both into the private component class. On each inject call that class fetches seven
 * dependencies from the AppComponent, hands them to the factory and writes the resulting presenter
 * into the fragment.
 */
package app.notifications.di;

import app.di6.AppComponent;
import app.notifications.presenter.NotificationHistoryPresenter;

import dagger.internal.Preconditions;

import notifications.NotificationHistoryFragment;

/**
 * Builds the notification history component over an AppComponent. Nothing is scoped: every
 * inject call creates a new presenter through the factory.
 */
public final class DaggerNotificationComponent {
  private DaggerNotificationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NotificationPresenterFactory notificationPresenterFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder notificationPresenterFactory(
        NotificationPresenterFactory notificationPresenterFactory) {
      // A null argument throws NullPointerException at once rather than at build time; the same
      // holds for appComponent.
      this.notificationPresenterFactory = Preconditions.checkNotNull(notificationPresenterFactory);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NotificationComponent build() {
      // The factory may be left unset; build then makes a default one.
      if (notificationPresenterFactory == null) {
        this.notificationPresenterFactory = new NotificationPresenterFactory();
      }
      // Throws IllegalStateException if appComponent was never set, so appComponent(...) must be
      // called before build().
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NotificationComponentImpl(notificationPresenterFactory, appComponent);
    }
  }

  private static final class NotificationComponentImpl implements NotificationComponent {
    private final NotificationPresenterFactory notificationPresenterFactory;

    private final AppComponent appComponent;

    private NotificationComponentImpl(NotificationPresenterFactory notificationPresenterFactory,
        AppComponent appComponent) {
      this.notificationPresenterFactory = notificationPresenterFactory;
      this.appComponent = appComponent;
    }

    private NotificationHistoryPresenter notificationHistoryPresenter() {
      // Each AppComponent getter result is checked for null before use and the factory's result
      // after, each check throwing NullPointerException; the arguments must stay in the order
      // createNotificationHistoryPresenter declares them.
      return Preconditions.checkNotNullFromProvides(notificationPresenterFactory.createNotificationHistoryPresenter(Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource())));
    }

    @Override
    public void inject(NotificationHistoryFragment fragment) {
      // Overwrites whatever presenter the fragment held, so injecting twice leaves it with the
      // second, newer presenter.
      fragment.notificationHistoryPresenter = notificationHistoryPresenter();
    }
  }
}
