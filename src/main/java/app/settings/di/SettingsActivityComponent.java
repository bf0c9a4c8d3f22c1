/*
 * Builds a members injector for LocationServicesSettingsActivity. A caller gets a Builder, must
 * set an AppComponent, may set a LocationServicesModule, and calls build(). On each injectMembers
 * call the resulting ComponentImpl copies seven shared objects from the AppComponent into the
 * activity's base fields through ViewFieldInjector. It then has CategoryFactory make a
 * SettingsPresenter from the module plus the location consent, analytics tracker and main
 * scheduler, and stores it through injectSettings. Nothing is cached between injections.
 */
package app.settings.di;

import account.settings.SettingsPresenter;
import app.di6.AppComponent;
import au.com.valrevan.banking.settings.view.activity.LocationServicesSettingsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dashboard.intent.LocationServicesSettingsInjector;
import dagger.internal.Preconditions;

/**
 * Component that injects {@link LocationServicesSettingsActivity}.
 */
public final class SettingsActivityComponent {

  /**
   * Returns a new, empty Builder on every call, so separately built components never share builder
   * settings.
   */
  public static Builder builder() {
    return new Builder();
  }

  private static final class ComponentImpl implements LocationServicesSettingsMembersInjector {
    private final ComponentImpl componentImpl = this;

    private final LocationServicesModule module;

    private final AppComponent appComponent;

    private ComponentImpl(LocationServicesModule module, AppComponent appComponent) {
      this.appComponent = appComponent;

      this.module = module;
    }

    @Override
    public void injectMembers(LocationServicesSettingsActivity activity) {
      injectActivity(activity);
    }

    /**
     * Fields are set in the order listed. A null from any AppComponent getter makes
     * checkNotNullFromComponent throw, and the activity keeps only the fields set before that
     * point.
     */
    private LocationServicesSettingsActivity injectActivity(
        LocationServicesSettingsActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // createPresenter runs on every injection, so injecting the same activity twice overwrites
      // its settings field.
      LocationServicesSettingsInjector.injectSettings(instance, createPresenter());
      return instance;
    }

    private SettingsPresenter createPresenter() {
      // Arguments follow CategoryFactory.create's order: location consent, analytics tracker, then
      // scheduler. Their types differ, so a swap fails to compile.
      return CategoryFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getLocationConsent()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
    }
  }

  public static final class Builder {
    private LocationServicesModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A null module is rejected here through checkNotNull, so build's default module is used only
     * when this setter was never called.
     */
    public Builder setModule(LocationServicesModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The module is optional. When it is unset, a default is created and stored in the builder, so
     * a second build reuses it. appComponent has no default and goes to Preconditions.checkBuilderRequirement with its class.
     */
    public LocationServicesSettingsMembersInjector build() {
      if (module == null) {
        this.module = new LocationServicesModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(module, appComponent);
    }
  }
}
