package app.onboarding;

import au.com.valrevan.onboarding.view.activity.OnBoardingActivity;
import au.com.valrevan.view.BaseActivity_MembersInjector;
import dagger.internal.Preconditions;
import app.di6.AppComponent;
import onboardingdi.OnBoardingActivity_MembersInjector;
import pinsetup.BasePinSetupPresenter;

public final class OnBoardingComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder onBoardingModule(
        PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    /**
     * Unlike the module, the app component has no default and is checked in build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only the app component is required here; a missing one throws an IllegalStateException.
     */
    public OnBoardingInjector build() {
      // the module is optional and falls back to a default instance
      if (presenterModule == null) {
      this.presenterModule = new PresenterModule();
    }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new OnBoardingComponentImpl(presenterModule, appComponent);
    }
  }

  private static final class OnBoardingComponentImpl implements OnBoardingInjector {
    private final PresenterModule presenterModule;

    private final AppComponent appComponent;

    private final OnBoardingComponentImpl impl = this;

    private OnBoardingComponentImpl(PresenterModule presenterModule, AppComponent appComponent) {


      this.appComponent = appComponent;
      this.presenterModule = presenterModule;
    }

    @Override
    public void inject(OnBoardingActivity activity) {
      injectOnBoarding(activity);
    }

    /**
     * Each call builds a fresh presenter and a fresh PinValidator from the same module. Nothing is
     * cached between injections.
     */
    private BasePinSetupPresenter onBoardingPresenter() {
      // The eight arguments must follow the parameter order of createPresenter. b() supplies the
      // u_2 scheduler, and the validator goes in seventh place.
      return OnBoardingPresenterProvider.provide(presenterModule, Preconditions.checkNotNullFromComponent(appComponent.c1()), Preconditions.checkNotNullFromComponent(appComponent.e0()), Preconditions.checkNotNullFromComponent(appComponent.j()), Preconditions.checkNotNullFromComponent(appComponent.b()), Preconditions.checkNotNullFromComponent(appComponent.p1()), Preconditions.checkNotNullFromComponent(appComponent.s1()), OnBoardingRepositoryProvider.provide(presenterModule), Preconditions.checkNotNullFromComponent(appComponent.o()));
    }

    /**
     * The base activity fields are set first, then the flow presenter, the lottie helper and the
     * navigator. Every component value is null-checked.
     */
    private OnBoardingActivity injectOnBoarding(OnBoardingActivity instance) {
      BaseActivity_MembersInjector.injectFieldG(instance, Preconditions.checkNotNullFromComponent(appComponent.N0()));
      BaseActivity_MembersInjector.injectFieldH(instance, Preconditions.checkNotNullFromComponent(appComponent.u1()));
      BaseActivity_MembersInjector.injectFieldI(instance, Preconditions.checkNotNullFromComponent(appComponent.s1()));
      BaseActivity_MembersInjector.injectFieldJ(instance, Preconditions.checkNotNullFromComponent(appComponent.F()));
      BaseActivity_MembersInjector.injectFieldK(instance, Preconditions.checkNotNullFromComponent(appComponent.y0()));
      BaseActivity_MembersInjector.injectFieldL(instance, Preconditions.checkNotNullFromComponent(appComponent.z1()));
      BaseActivity_MembersInjector.injectFieldM(instance, Preconditions.checkNotNullFromComponent(appComponent.G()));
      OnBoardingActivity_MembersInjector.injectFlow(instance, onBoardingPresenter());
      OnBoardingActivity_MembersInjector.injectLottieHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.j1()));
      OnBoardingActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.S0()));
      return instance;
    }
  }
}
