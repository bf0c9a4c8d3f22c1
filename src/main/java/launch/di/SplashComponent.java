package launch.di;

import app.di6.AppComponent;
import au.com.valrevan.launch.view.activity.SplashActivity;
import au.com.valrevan.view.ViewFieldInjector;
import launch.LaunchPresenter;
import launch.injection.SplashActivityInjector_InjectValue;
import o00.c_2;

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
      this.module = c_2.b(module);
      return this;
    }

    public SplashComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }

    /**
     * Both the navigation module and the app component are required. Each is passed to c_2.a with
     * its class before the implementation is created.
     */
    public SplashActivityInjector build() {
      c_2.a(module, NavigationModule.class);
      c_2.a(appComponent, AppComponent.class);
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
      ViewFieldInjector.injectFieldG(instance, c_2.c(appComponent.ntbSessionStore()));
      ViewFieldInjector.injectFieldH(instance, c_2.c(appComponent.viewDependencyH()));
      ViewFieldInjector.injectFieldI(instance, c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFieldJ(instance, c_2.c(appComponent.viewDependencyJ()));
      ViewFieldInjector.injectFieldK(instance, c_2.c(appComponent.viewDependencyK()));
      ViewFieldInjector.injectFieldL(instance, c_2.c(appComponent.viewDependencyL()));
      ViewFieldInjector.injectFieldM(instance, c_2.c(appComponent.viewDependencyM()));
      SplashActivityInjector_InjectValue.injectValue(instance, splashPresenter());
      return instance;
    }

    /**
     * Each injection builds a new presenter from the module plus fourteen app component
     * dependencies. The argument order must match provideMainNavigator's parameters.
     */
    private LaunchPresenter splashPresenter() {
      return SplashPresenterFactory.provideMainNavigator(module, c_2.c(appComponent.userRepository()), c_2.c(appComponent.ntbSessionStore()), c_2.c(appComponent.preferenceStore()), c_2.c(appComponent.targetRouteStore()), c_2.c(appComponent.accountRepository()), c_2.c(appComponent.notificationRepository()), c_2.c(appComponent.inAppCardRepository()), c_2.c(appComponent.encryptedRepository()), c_2.c(appComponent.analyticsTracker()), c_2.c(appComponent.scheduler()), c_2.c(appComponent.stubNavigator()), c_2.c(appComponent.stateSource()), c_2.c(appComponent.countryLookup()), c_2.c(appComponent.intentFactory()));
    }
  }
}
