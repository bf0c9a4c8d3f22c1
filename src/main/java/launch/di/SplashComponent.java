/*
 * Builds the injector for the splash activity from a navigation module and the app-wide component.
 * A caller gets a builder from newBuilder, sets both parts and calls build, which returns a
 * SplashActivityInjector backed by the private implementation class. Its inject method copies
 * seven shared services from the app component into the activity's base fields. It then installs a
 * LaunchPresenter that SplashPresenterFactory makes from the module and fourteen more services.
 * Nothing is cached, so every inject reads the app component again and creates a new presenter.
 */
package launch.di;

import app.di6.AppComponent;
import au.com.valrevan.launch.view.activity.SplashActivity;
import au.com.valrevan.view.ViewFieldInjector;
import launch.LaunchPresenter;
import dagger.internal.Preconditions;

public final class SplashComponent {
  /**
   * Each call returns a new builder with both parts still null.
   */
  public static SplashComponentBuilder newBuilder() {
    return new SplashComponentBuilder();
  }

  public static final class SplashComponentBuilder {
    /**
     * Stays null until navigationModule is called, in which case build fails on it through
     * checkBuilderRequirement.
     */
    private NavigationModule module;

    private AppComponent appComponent;

    private SplashComponentBuilder() {
    }

    /**
     * checkNotNull rejects a null argument here, at the setter rather than at build; calling again
     * replaces the earlier module.
     */
    public SplashComponentBuilder navigationModule(NavigationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SplashComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both the navigation module and the app component are required. Each is passed to Preconditions.checkBuilderRequirement with
     * its class before the implementation is created.
     */
    public SplashActivityInjector build() {
      Preconditions.checkBuilderRequirement(module, NavigationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SplashComponentImpl(module, appComponent);
    }
  }

  /**
   * Holds the two parts handed over by build and reads from them only when inject runs.
   */
  private static final class SplashComponentImpl implements SplashActivityInjector {
    private final NavigationModule module;

    private final AppComponent appComponent;

    private final SplashComponentImpl splashComponentImpl = this;

    private SplashComponentImpl(NavigationModule moduleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.module = moduleParam;
    }

    @Override
    public void inject(SplashActivity target) {
      injectSplashActivity(target);
    }

    /**
     * Fills the seven base-view fields first, then the presenter. Every value from the app
     * component passes through checkNotNullFromComponent, which throws on null, so a null getter
     * stops injection with the earlier fields already set.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // Fully qualified because the interface this class implements has the same simple name,
      // SplashActivityInjector.
      app.launch.injection.SplashActivityInjector.injectValue(instance, splashPresenter());
      return instance;
    }

    private LaunchPresenter splashPresenter() {
      // Arguments are positional and must follow provideMainNavigator's parameter order; for
      // example getStubService fills the ShortcutProvider slot and getSecondaryEncryptedRepository
      // the EncryptedRepository slot. The session store and tracker are fetched again here,
      // separately from the field injection above.
      return SplashPresenterFactory.provideMainNavigator(module, Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()), Preconditions.checkNotNullFromComponent(appComponent.getTargetRouteStore()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getNotificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getInAppCardRepository()), Preconditions.checkNotNullFromComponent(appComponent.getSecondaryEncryptedRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getStubService()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getCountryLookup()), Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
    }
  }
}
