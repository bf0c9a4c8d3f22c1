/*
 * Builds a members injector for PushNotificationsSettingsActivity. A caller gets a Builder, must
 * set an AppComponent, may set a PushNotificationsPresenterFactory module, and calls build(). On
 * each injectMembers call the resulting ComponentImpl copies seven shared objects from the
 * AppComponent into the activity's base fields through ViewFieldInjector. It then has
 * PushSettingsFactory make a PushSettingsPresenter from the module and five AppComponent objects,
 * and stores it through injectSettings. Each injection fetches everything afresh from the
 * AppComponent.
 */
package app.settings.di;

import account.settings.PushSettingsPresenter;
import app.di6.AppComponent;
import au.com.valrevan.banking.settings.view.activity.PushNotificationsSettingsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dashboard.intent.PushNotificationsSettingsInjector;
import dagger.internal.Preconditions;

/**
 * Component that injects {@link PushNotificationsSettingsActivity}.
 */
public final class PushSettingsComponent {

  /**
   * Returns a new, empty Builder on every call, so separately built components never share builder
   * settings.
   */
  public static Builder builder() {
    return new Builder();
  }

  private static final class ComponentImpl implements PushNotificationsSettingsMembersInjector {
    private final ComponentImpl componentImpl = this;

    private final PushNotificationsPresenterFactory module;

    private final AppComponent appComponent;

    private ComponentImpl(PushNotificationsPresenterFactory module, AppComponent appComponent) {
      this.appComponent = appComponent;

      this.module = module;
    }

    @Override
    public void injectMembers(PushNotificationsSettingsActivity activity) {
      injectActivity(activity);
    }

    /**
     * Fields are set in the order listed. A null from any AppComponent getter makes
     * checkNotNullFromComponent throw, and the activity keeps only the fields set before that
     * point.
     */
    private PushNotificationsSettingsActivity injectActivity(
        PushNotificationsSettingsActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // The presenter is set last, and createPresenter runs on each injection, so a repeated
      // injection overwrites the settings field.
      PushNotificationsSettingsInjector.injectSettings(instance, createPresenter());
      return instance;
    }

    private PushSettingsPresenter createPresenter() {
      // Arguments must match PushSettingsFactory.create's order: notification repository, account
      // repository, error handler, scheduler, then tracker. Their types all differ, so a swap
      // fails to compile.
      return PushSettingsFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }
  }

  public static final class Builder {
    private PushNotificationsPresenterFactory module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A null module is rejected here through checkNotNull, so build's fallback to a default module
     * applies only when this setter was never called.
     */
    public Builder setModule(PushNotificationsPresenterFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * When setModule was not called, a default module is created and kept in the builder, so
     * repeated builds share it. appComponent has no such fallback and is passed to Preconditions.checkBuilderRequirement.
     */
    public PushNotificationsSettingsMembersInjector build() {
      if (module == null) {
        this.module = new PushNotificationsPresenterFactory();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(module, appComponent);
    }
  }
}
