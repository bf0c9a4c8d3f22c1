/*
 * Wires NotificationSettingsActivity with seven view fields from an AppComponent and a
 * NotificationSelectionPresenter built through NotificationSettingsModule. The Builder needs only
 * an AppComponent; build() supplies a new module when none was set and returns a
 * NotificationSettingsInjector. Each inject reads the AppComponent getters afresh, fills the view
 * fields in order and then sets a newly built presenter.
 */
package app.notification.di;

import au.com.valrevan.gcm.view.activity.NotificationSettingsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.dashboard6.NotificationSettingsPresenterInjector;
import app.di6.AppComponent;
import app.notifications.NotificationSelectionPresenter;
import dagger.internal.Preconditions;

public final class DaggerNotificationSettingsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NotificationSettingsModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null throws a NullPointerException here, so the fallback in build() only applies when this
     * setter is never called.
     */
    public Builder setModule(NotificationSettingsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced with a new NotificationSettingsModule, so only setAppComponent
     * is required. appComponent goes through Preconditions.checkBuilderRequirement.
     */
    public NotificationSettingsInjector build() {
      // The default is stored back into the Builder, so a second build() on the same Builder
      // reuses this same module instance.
      if (module == null) {
        this.module = new NotificationSettingsModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NotificationSettingsComponentImpl(module, appComponent);
    }
  }

  private static final class NotificationSettingsComponentImpl implements NotificationSettingsInjector {
    private final NotificationSettingsComponentImpl notificationSettingsComponentImpl = this;

    private final AppComponent appComponent;

    private final NotificationSettingsModule module;

    private NotificationSettingsComponentImpl(NotificationSettingsModule module,
        AppComponent appComponent) {

      this.appComponent = appComponent;
      this.module = module;
    }

    private NotificationSettingsActivity injectNotificationSettingsActivity(
        NotificationSettingsActivity instance) {
      // Any null from an AppComponent getter throws NullPointerException at that step, leaving the
      // earlier fields already set.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // Placed last, so the presenter is created only after every view field has been filled.
      NotificationSettingsPresenterInjector.injectPresenter(instance, createSelectionPresenter());
      return instance;
    }

    /**
     * The main scheduler fills the computationScheduler slot, and this is the only presenter in
     * these components that also receives the default error handler.
     */
    private NotificationSelectionPresenter createSelectionPresenter() {
      return NotificationSettingsFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    @Override
    public void inject(NotificationSettingsActivity target) {
      injectNotificationSettingsActivity(target);
    }
  }
}
