package launch.di;

import app.di6.AppComponent;
import au.com.valrevan.launch.view.activity.SplashActivity;
import au.com.valrevan.view.ViewFieldInjector;
import launch.LaunchPresenter;
import launch.injection.SplashActivityInjector_InjectValue;
import dagger.internal.Preconditions;

/**
 * Builds the splash screen injector. Instances come only from newBuilder, because the builder
 * constructor is private.
 */
public final class SplashComponent {
  public static SplashComponentBuilder newBuilder() {
    return new SplashComponentBuilder();
  }

  public static final class SplashComponentBuilder {
    private NavigationModule module;

    private AppComponent appComponent;

    private SplashComponentBuilder() {
    }

    public SplashComponentBuilder module(NavigationModule module) {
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
     * The seven view fields are set before the presenter, and the same instance is returned. This
     * class keeps no copy of any dependency between calls.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      ViewFieldInjector.injectFieldG(instance, Preconditions.checkNotNullFromComponent(appComponent.ntbSessionStore()));
      ViewFieldInjector.injectFieldH(instance, Preconditions.checkNotNullFromComponent(appComponent.viewDependencyH()));
      ViewFieldInjector.injectFieldI(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFieldJ(instance, Preconditions.checkNotNullFromComponent(appComponent.viewDependencyJ()));
      ViewFieldInjector.injectFieldK(instance, Preconditions.checkNotNullFromComponent(appComponent.viewDependencyK()));
      ViewFieldInjector.injectFieldL(instance, Preconditions.checkNotNullFromComponent(appComponent.viewDependencyL()));
      ViewFieldInjector.injectFieldM(instance, Preconditions.checkNotNullFromComponent(appComponent.viewDependencyM()));
      SplashActivityInjector_InjectValue.injectValue(instance, splashPresenter());
      return instance;
    }

    /**
     * Each injection builds a new presenter from the module plus fourteen app component
     * dependencies. The argument order must match provideMainNavigator's parameters.
     */
    private LaunchPresenter splashPresenter() {
      return SplashPresenterFactory.provideMainNavigator(module, Preconditions.checkNotNullFromComponent(appComponent.userRepository()), Preconditions.checkNotNullFromComponent(appComponent.ntbSessionStore()), Preconditions.checkNotNullFromComponent(appComponent.preferenceStore()), Preconditions.checkNotNullFromComponent(appComponent.targetRouteStore()), Preconditions.checkNotNullFromComponent(appComponent.accountRepository()), Preconditions.checkNotNullFromComponent(appComponent.notificationRepository()), Preconditions.checkNotNullFromComponent(appComponent.inAppCardRepository()), Preconditions.checkNotNullFromComponent(appComponent.encryptedRepository()), Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.scheduler()), Preconditions.checkNotNullFromComponent(appComponent.stubNavigator()), Preconditions.checkNotNullFromComponent(appComponent.stateSource()), Preconditions.checkNotNullFromComponent(appComponent.countryLookup()), Preconditions.checkNotNullFromComponent(appComponent.intentFactory()));
    }
  }
}
