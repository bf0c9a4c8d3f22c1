/*
 * Assembles the object graph for the two PIN login screens. The Builder collects a
 * BlurPresenterFactory module and an AppComponent, both required. build returns an implementation
 * that fills each activity's fields, reading most values from the AppComponent and building the
 * announcement presenter and blur transform through the module. Nothing is cached: every inject
 * call goes back to the module for a new presenter, and for the blurred screen a new transform.
 */
package app.authentication.di;

import au.com.valrevan.authentication.view.activity.LoginWithPinActivity;
import au.com.valrevan.authentication.view.activity.LoginWithPinBlurredActivity;
import au.com.valrevan.view.ViewFieldInjector;
import authentication.AuthFieldInjector;
import authentication.ScriptHelperInjector;
import app.blur.RenderScriptBlurTransform;
import app.di6.AppComponent;
import dagger.internal.Preconditions;
import app.location.permission.AnnouncementPresenter;

public final class LoginWithPinComponent2 {
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Filled by setModule with the BlurPresenterFactory.
     */
    private BlurPresenterFactory dependencies;

    /**
     * Filled by setDependencies with the AppComponent.
     */
    private AppComponent module;

    private Builder() {
    }

    public Builder setDependencies(AppComponent module) {
      // checkNotNull throws NullPointerException at once for a null argument, so build never sees
      // an explicitly passed null.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setModule(BlurPresenterFactory dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Both setters must run before this; a missing one makes checkBuilderRequirement throw
     * IllegalStateException naming BlurPresenterFactory or AppComponent.
     */
    public LoginWithPinComponent build() {
      Preconditions.checkBuilderRequirement(dependencies, BlurPresenterFactory.class);
      Preconditions.checkBuilderRequirement(module, AppComponent.class);
      return new LoginWithPinComponentImpl(dependencies, module);
    }
  }

  private static final class LoginWithPinComponentImpl implements LoginWithPinComponent {
    private final LoginWithPinComponentImpl self = this;

    private final AppComponent dependencies;

    private final BlurPresenterFactory module;

    /**
     * Parameter names cross over with the fields: the AppComponent arrives as module and is stored
     * in dependencies, and the BlurPresenterFactory goes the other way.
     */
    private LoginWithPinComponentImpl(BlurPresenterFactory dependencies, AppComponent module) {
      this.dependencies = module;
      this.module = dependencies;
    }

    /**
     * Builds an AnnouncementPresenter from eleven AppComponent values on each call;
     * checkNotNullFromComponent throws NullPointerException if any getter returns null.
     */
    private AnnouncementPresenter provideListener() {
      return ListenerFactory.provide(module, Preconditions.checkNotNullFromComponent(dependencies.getUserRepository()), Preconditions.checkNotNullFromComponent(dependencies.getUserAccountManager()), Preconditions.checkNotNullFromComponent(dependencies.getInAppCardRepository()), Preconditions.checkNotNullFromComponent(dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(dependencies.getErrorMessageHandler()), Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(dependencies.getStateSource()), Preconditions.checkNotNullFromComponent(dependencies.getLocationConsent()), Preconditions.checkNotNullFromComponent(dependencies.getAnnouncementRepository()), Preconditions.checkNotNullFromComponent(dependencies.getLaunchTracker()), Preconditions.checkNotNullFromComponent(dependencies.getIntentFactory()));
    }

    /**
     * Passes the AppComponent's RenderScript to the module's createBlurEffect on each call.
     */
    private RenderScriptBlurTransform provideScriptHelper() {
      return RenderScriptFactory.provide(module, Preconditions.checkNotNullFromComponent(dependencies.getRenderScript()));
    }

    /**
     * Each inject overload delegates to a private method that sets the fields and returns the same
     * instance.
     */
    @Override
    public void inject(LoginWithPinBlurredActivity activity) {
      injectLoginWithPinBlurredActivity(activity);
    }

    @Override
    public void inject(LoginWithPinActivity activity) {
      injectLoginWithPinActivity(activity);
    }

    /**
     * Fills the base view fields first, then the auth fields, then the blur transform; only this
     * activity type receives a script helper.
     */
    private LoginWithPinBlurredActivity injectLoginWithPinBlurredActivity(
        LoginWithPinBlurredActivity instance) {
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(dependencies.getNavigator()));
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(dependencies.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(dependencies.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getLaunchTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(dependencies.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(dependencies.getActivityLauncher()));
      // provideListener goes back to the module on every injection; this component keeps no
      // presenter.
      AuthFieldInjector.injectAnnouncementPresenter(instance, provideListener());
      AuthFieldInjector.injectIntentFactory(instance, Preconditions.checkNotNullFromComponent(dependencies.getIntentFactory()));
      AuthFieldInjector.injectLottieHelper(instance, Preconditions.checkNotNullFromComponent(dependencies.getLottieHelper()));
      ScriptHelperInjector.injectScriptHelper(instance, provideScriptHelper());
      return instance;
    }

    /**
     * Same view and auth fields as the blurred activity, in the same order, but no blur transform.
     */
    private LoginWithPinActivity injectLoginWithPinActivity(LoginWithPinActivity instance) {
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(dependencies.getNavigator()));
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(dependencies.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(dependencies.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getLaunchTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(dependencies.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(dependencies.getActivityLauncher()));
      AuthFieldInjector.injectAnnouncementPresenter(instance, provideListener());
      AuthFieldInjector.injectIntentFactory(instance, Preconditions.checkNotNullFromComponent(dependencies.getIntentFactory()));
      AuthFieldInjector.injectLottieHelper(instance, Preconditions.checkNotNullFromComponent(dependencies.getLottieHelper()));
      return instance;
    }
  }
}
