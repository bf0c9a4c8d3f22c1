/*
 * Builds a members injector for SettingsActivity. A caller gets a Builder, must set an
 * AppComponent, may set a SettingsPresenterFactory module, and calls build(). On each
 * injectMembers call the resulting ComponentImpl copies seven shared objects from the AppComponent
 * into the activity's base fields through ViewFieldInjector. It then sets two activity-specific
 * fields: a SettingsPresenter2 that SettingsFactory makes from the module and nine AppComponent
 * objects, and the AppComponent's IntentFactory. Every object is fetched afresh from the
 * AppComponent on each injection.
 */
package app.settings.di;

import account.settings.SettingsPresenter2;
import app.di6.AppComponent;
import au.com.valrevan.banking.settings.view.activity.SettingsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dashboard.intent.SettingsActivityInjector;
import dagger.internal.Preconditions;

/**
 * Component that injects {@link SettingsActivity}.
 */
public final class SettingsComponent {

  /**
   * Returns a new, empty Builder on every call, so separately built components never share builder
   * settings.
   */
  public static Builder builder() {
    return new Builder();
  }

  private static final class ComponentImpl implements SettingsMembersInjector {
    private final ComponentImpl componentImpl = this;

    private final SettingsPresenterFactory module;

    private final AppComponent appComponent;

    private ComponentImpl(SettingsPresenterFactory module, AppComponent appComponent) {
      this.appComponent = appComponent;

      this.module = module;
    }

    @Override
    public void injectMembers(SettingsActivity activity) {
      injectActivity(activity);
    }

    /**
     * Fields are set in the order listed. A null from any AppComponent getter makes
     * checkNotNullFromComponent throw, leaving only the earlier fields set; a null IntentFactory,
     * for example, leaves the presenter already injected.
     */
    private SettingsActivity injectActivity(SettingsActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // The presenter built by createPresenter goes to injectSecondarySettings. It is requested
      // anew on each injection, so a repeated injection overwrites it.
      SettingsActivityInjector.injectSecondarySettings(instance, createPresenter());
      // Unlike the presenter, injectMainSettings receives the IntentFactory taken directly from
      // the AppComponent, with no module involved.
      SettingsActivityInjector.injectMainSettings(instance, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
      return instance;
    }

    private SettingsPresenter2 createPresenter() {
      // The nine arguments must follow SettingsFactory.create's order exactly. Their types are all
      // distinct, so a reordering fails to compile rather than passing the wrong object.
      return SettingsFactory.create(module, Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getLocationConsent()), Preconditions.checkNotNullFromComponent(appComponent.getWallpaperRepository()));
    }
  }

  public static final class Builder {
    private SettingsPresenterFactory module;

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
    public Builder setModule(SettingsPresenterFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A missing module is replaced by a default that stays in the builder, so later builds reuse
     * it. appComponent is handed to Preconditions.checkBuilderRequirement with its class and gets no default.
     */
    public SettingsMembersInjector build() {
      if (module == null) {
        this.module = new SettingsPresenterFactory();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(module, appComponent);
    }
  }
}
