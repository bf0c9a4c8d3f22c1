/*
 * Wires CustomiseNotificationActivity with shared values from an AppComponent plus a
 * NotificationTypePresenter built through CustomiseNotificationModule. Callers get a Builder from
 * builder(), supply both the module and the AppComponent, and call build() to get a
 * CustomiseNotificationInjector. inject fills the activity's view fields first and its presenter
 * last. Nothing is cached between calls, so every inject queries the AppComponent again and builds
 * a fresh presenter.
 */
package app.notification.di;

import au.com.valrevan.gcm.view.activity.CustomiseNotificationActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.dashboard6.CustomiseNotificationPresenterInjector;
import app.di6.AppComponent;
import app.notifications.NotificationTypePresenter;
import dagger.internal.Preconditions;

public final class DaggerCustomiseNotificationComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CustomiseNotificationModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null fails at once with a NullPointerException rather than at build(); calling a
     * setter twice keeps the later value.
     */
    public Builder setModule(CustomiseNotificationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * There is no default module here. Both setters must be called before build(), and each value
     * goes through Preconditions.checkBuilderRequirement.
     */
    public CustomiseNotificationInjector build() {
      // A missing value throws an IllegalStateException naming the class that was not set, so no
      // component is created half-configured.
      Preconditions.checkBuilderRequirement(module, CustomiseNotificationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CustomiseNotificationComponentImpl(module, appComponent);
    }
  }

  private static final class CustomiseNotificationComponentImpl implements CustomiseNotificationInjector {
    private final CustomiseNotificationComponentImpl customiseNotificationComponentImpl = this;

    private final AppComponent appComponent;

    private final CustomiseNotificationModule module;

    private CustomiseNotificationComponentImpl(CustomiseNotificationModule module,
        AppComponent appComponent) {

      this.appComponent = appComponent;
      this.module = module;
    }

    /**
     * Builds a new presenter per call from the notification repository, the main scheduler
     * and the analytics tracker.
     */
    private NotificationTypePresenter createNotificationTypePresenter() {
      return CustomiseNotificationFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Every AppComponent getter result goes through checkNotNullFromComponent, so a null throws a
     * NullPointerException at that step, and fields set before it stay set on the activity.
     */
    private CustomiseNotificationActivity injectCustomiseNotificationActivity(
        CustomiseNotificationActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      // The analytics tracker is fetched here and fetched again inside
      // createNotificationTypePresenter, so there are two separate getter calls per injection.
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // A null from any of the seven earlier getters stops injection before any presenter is
      // built.
      CustomiseNotificationPresenterInjector.injectPresenter(instance, createNotificationTypePresenter());
      return instance;
    }

    @Override
    public void inject(CustomiseNotificationActivity target) {
      // The activity passed in is filled in place; nothing is returned.
      injectCustomiseNotificationActivity(target);
    }
  }
}
