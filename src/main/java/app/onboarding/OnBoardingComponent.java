/*
 * Builds an injector for OnBoardingActivity from an AppComponent and a PresenterModule, of which
 * only the AppComponent is required. On injection it first sets the shared view fields, then the
 * onboarding presenter, the Lottie helper and the feature-flag manager. Every value comes from the
 * AppComponent except the presenter and its PIN validator, which come from the module. The
 * presenter is assembled by OnBoardingPresenterProvider, the validator is built separately by
 * OnBoardingRepositoryProvider, and nothing is cached between injections.
 */
package app.onboarding;

import au.com.valrevan.onboarding.view.activity.OnBoardingActivity;
import au.com.valrevan.view.ViewFieldInjector;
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

    /**
     * Stores the module and rejects null with a NullPointerException; unlike appComponent, this
     * setter may be left uncalled.
     */
    public Builder onBoardingModule(
        PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OnBoardingInjector build() {
      // the module is optional and falls back to a default instance
      if (presenterModule == null) {
      // The default module is written back into the builder, so a second build() call reuses that
      // same module instance.
      this.presenterModule = new PresenterModule();
    }
      // Throws IllegalStateException if appComponent was never set.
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
     * Asks the module for the validator on every call rather than storing it, and null-checks each
     * AppComponent getter result.
     */
    private BasePinSetupPresenter onBoardingPresenter() {
      // The eight arguments must follow the parameter order of createPresenter. getMainScheduler() supplies the
      // main-thread scheduler, and the validator goes in seventh place.
      return OnBoardingPresenterProvider.provide(presenterModule, Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getUserAccountManager()), Preconditions.checkNotNullFromComponent(appComponent.getTwoFaRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getErrorMessageHandler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), OnBoardingRepositoryProvider.provide(presenterModule), Preconditions.checkNotNullFromComponent(appComponent.getLocationConsent()));
    }

    /**
     * Sets the seven shared view fields before the activity-specific ones. The presenter is built
     * in the middle of the sequence, so a null dependency there leaves the view fields set but the
     * Lottie helper and feature-flag manager unset.
     */
    private OnBoardingActivity injectOnBoarding(OnBoardingActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      OnBoardingActivity_MembersInjector.injectOnBoardingPresenter(instance, onBoardingPresenter());
      OnBoardingActivity_MembersInjector.injectLottieHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getLottieHelper()));
      // Fills the feature-flag manager field with the AppComponent's state source.
      OnBoardingActivity_MembersInjector.injectFeatureFlagManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getStateSource()));
      return instance;
    }
  }
}
