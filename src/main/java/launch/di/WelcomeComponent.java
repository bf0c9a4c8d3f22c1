package launch.di;

import app.di6.AppComponent;
import au.com.valrevan.launch.view.activity.WelcomeActivity;
import au.com.valrevan.view.ViewFieldInjector;
import launch.LandingPresenter;
import launch.injection.WelcomeActivityInjector_InjectValue;
import dagger.internal.Preconditions;

/**
 * Builds the welcome screen injector. Unlike the splash component, its module is optional.
 */
public final class WelcomeComponent {
  public static WelcomeComponentBuilder newBuilder() {
    return new WelcomeComponentBuilder();
  }

  public static final class WelcomeComponentBuilder {
    private BankingNavigationModule module;

    private AppComponent appComponent;

    private WelcomeComponentBuilder() {
    }

    public WelcomeComponentBuilder module(BankingNavigationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public WelcomeComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced with a new BankingNavigationModule, so only the app component
     * must be supplied. The default is stored back into the builder, so a second build reuses the
     * same module.
     */
    public WelcomeActivityInjector build() {
      if (module == null) {
        this.module = new BankingNavigationModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WelcomeComponentImpl(module, appComponent);
    }
  }

  private static final class WelcomeComponentImpl implements WelcomeActivityInjector {
    private final BankingNavigationModule module;

    private final AppComponent appComponent;

    private final WelcomeComponentImpl welcomeComponentImpl = this;

    private WelcomeComponentImpl(BankingNavigationModule moduleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.module = moduleParam;
    }

    @Override
    public void inject(WelcomeActivity target) {
      injectWelcomeActivity(target);
    }

    /**
     * Sets the same seven view fields as the other activity injectors, then a presenter created
     * anew on every inject call.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      ViewFieldInjector.injectFieldG(instance, Preconditions.checkNotNullFromComponent(appComponent.ntbSessionStore()));
      ViewFieldInjector.injectFieldH(instance, Preconditions.checkNotNullFromComponent(appComponent.viewDependencyH()));
      ViewFieldInjector.injectFieldI(instance, Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFieldJ(instance, Preconditions.checkNotNullFromComponent(appComponent.viewDependencyJ()));
      ViewFieldInjector.injectFieldK(instance, Preconditions.checkNotNullFromComponent(appComponent.viewDependencyK()));
      ViewFieldInjector.injectFieldL(instance, Preconditions.checkNotNullFromComponent(appComponent.viewDependencyL()));
      ViewFieldInjector.injectFieldM(instance, Preconditions.checkNotNullFromComponent(appComponent.viewDependencyM()));
      WelcomeActivityInjector_InjectValue.injectValue(instance, welcomePresenter());
      return instance;
    }

    /**
     * Besides the module, this presenter needs only intentFactory, analyticsTracker and
     * stateSource.
     */
    private LandingPresenter welcomePresenter() {
      return WelcomePresenterFactory.provideWelcomeNavigator(module, Preconditions.checkNotNullFromComponent(appComponent.intentFactory()), Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.stateSource()));
    }
  }
}
