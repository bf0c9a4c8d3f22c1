/*
 * Wires the trusted browsers list and manage screens from an optional SecurityPresenterProvider
 * and a required AppComponent. Each inject method copies seven shared view dependencies from
 * AppComponent getters, then builds a new presenter through one of two static factories and passes
 * it to the screen's injector. Both factories take the same four AppComponent values and differ
 * only in which module method they call, so the list screen gets a TrustedBrowsersPresenter2 and
 * the manage screen a SecurityActionPresenter. Nothing is cached between injections.
 */
package app.di.security;

import au.com.valrevan.banking.securitysettings.view.activity.TrustedBrowsersActivity;
import au.com.valrevan.banking.securitysettings.view.activity.TrustedBrowsersManageActivity;
import au.com.valrevan.view.ViewFieldInjector;
import app.di6.AppComponent;
import app.registeredapps.SecurityActionPresenter;
import app.registeredapps.TrustedBrowsersPresenter2;
import app.securitysettings.TrustedBrowsersInjector;
import app.securitysettings.TrustedBrowsersManageInjector;

public final class DaggerTrustedBrowsersComponent {
  public static TrustedBrowsersComponentBuilder builder() {
    return new TrustedBrowsersComponentBuilder();
  }

  /**
   * Obtained only through builder(); both setters reject null with NullPointerException.
   */
  public static final class TrustedBrowsersComponentBuilder {
    private SecurityPresenterProvider module;

    private AppComponent appComponent;

    private TrustedBrowsersComponentBuilder() {
    }

    public TrustedBrowsersComponentBuilder setModule(SecurityPresenterProvider module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public TrustedBrowsersComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced with a new SecurityPresenterProvider; a missing AppComponent
     * makes checkBuilderRequirement throw IllegalStateException. Each call returns a separate
     * component over the same references.
     */
    public TrustedBrowsersComponent build() {
      if (module == null) {
        this.module = new SecurityPresenterProvider();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TrustedBrowsersComponentImpl(module, appComponent);
    }
  }

  private static final class TrustedBrowsersComponentImpl implements TrustedBrowsersComponent {
    private final SecurityPresenterProvider module;

    private final AppComponent appComponent;

    private final TrustedBrowsersComponentImpl self = this;

    /**
     * Stores references only; AppComponent getters are first called when an activity is injected.
     */
    private TrustedBrowsersComponentImpl(SecurityPresenterProvider moduleParam,
        AppComponent appComponentParam) {

      this.appComponent = appComponentParam;
      this.module = moduleParam;

    }

    /**
     * Reads the data source, error handler, main scheduler and analytics tracker afresh on each
     * call; ManageTrustedBrowsersProviderFactory routes them to createSecuritySettingsPresenter.
     */
    private SecurityActionPresenter manageProviderDependencies() {
      return ManageTrustedBrowsersProviderFactory.provide(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSecuritySettingsDataSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Takes the same inputs as manageProviderDependencies, but TrustedBrowsersProviderFactory
     * calls createSecuritySettingsViewModel instead, yielding the list screen's presenter type.
     */
    private TrustedBrowsersPresenter2 browsersProviderDependencies() {
      return TrustedBrowsersProviderFactory.provide(module, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSecuritySettingsDataSource()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * View fields are set before the presenter, so a null from any of the seven getters throws
     * before a presenter is created; the same instance is returned.
     */
    private TrustedBrowsersActivity injectTrustedBrowsers2(TrustedBrowsersActivity instance) {
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // injectNavigator2 is given the ActivityLauncher rather than the Navigator.
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      TrustedBrowsersInjector.inject(instance, browsersProviderDependencies());
      return instance;
    }

    /**
     * Same sequence as the list screen, ending with TrustedBrowsersManageInjector and a new
     * SecurityActionPresenter.
     */
    private TrustedBrowsersManageActivity injectTrustedBrowsersManage2(
        TrustedBrowsersManageActivity instance) {
      ViewFieldInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectServerEnvironment(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectSessionStore(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectLaunchTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      TrustedBrowsersManageInjector.inject(instance, manageProviderDependencies());
      return instance;
    }

    /**
     * The two overrides only delegate and discard the returned activity.
     */
    @Override
    public void injectTrustedBrowsersManage(TrustedBrowsersManageActivity activity) {
      injectTrustedBrowsersManage2(activity);
    }

    @Override
    public void injectTrustedBrowsers(TrustedBrowsersActivity activity) {
      injectTrustedBrowsers2(activity);
    }
  }
}
