package app.authentication.di;

import au.com.valrevan.authentication.view.activity.LoginWithPinActivity;
import au.com.valrevan.authentication.view.activity.LoginWithPinBlurredActivity;
import au.com.valrevan.view.ViewFieldInjector;
import authentication.AuthFieldInjector;
import authentication.ScriptHelperInjector;
import app.blur.RenderScriptBlurTransform;
import app.di6.AppComponent;
import o00.c_2;
import app.location.permission.AnnouncementPresenter;

/**
 * Builds the injector for both PIN login activities. It needs an AppComponent and a
 * BlurPresenterFactory.
 */
public final class LoginWithPinComponent2 {
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private BlurPresenterFactory dependencies;

    private AppComponent module;

    private Builder() {
    }

    public Builder setDependencies(AppComponent module) {
      this.module = c_2.b(module);
      return this;
    }

    public Builder setModule(BlurPresenterFactory dependencies) {
      this.dependencies = c_2.b(dependencies);
      return this;
    }

    /**
     * Neither value gets a default here, unlike the recover builders, so both setters are expected
     * to have been called first.
     */
    public LoginWithPinComponent build() {
      c_2.a(dependencies, BlurPresenterFactory.class);
      c_2.a(module, AppComponent.class);
      return new LoginWithPinComponentImpl(dependencies, module);
    }
  }

  private static final class LoginWithPinComponentImpl implements LoginWithPinComponent {
    private final LoginWithPinComponentImpl self = this;

    private final AppComponent dependencies;

    private final BlurPresenterFactory module;

    private LoginWithPinComponentImpl(BlurPresenterFactory dependencies, AppComponent module) {
      this.dependencies = module;
      this.module = dependencies;
    }

    /**
     * A new AnnouncementPresenter is built on every call and nothing is cached. Each injected
     * activity therefore receives its own instance.
     */
    private AnnouncementPresenter provideListener() {
      return ListenerFactory.provide(module, c_2.c(dependencies.getUserRepository()), c_2.c(dependencies.getUserAccountManager()), c_2.c(dependencies.getInAppCardRepository()), c_2.c(dependencies.getScheduler()), c_2.c(dependencies.getErrorMessageHandler()), c_2.c(dependencies.getApiClient()), c_2.c(dependencies.getStateSource()), c_2.c(dependencies.getLocationConsent()), c_2.c(dependencies.getAnnouncementRepository()), c_2.c(dependencies.getLaunchTracker()), c_2.c(dependencies.getIntentFactory()));
    }

    /**
     * A blur transform is likewise built per call from the AppComponent's RenderScript.
     */
    private RenderScriptBlurTransform provideScriptHelper() {
      return RenderScriptFactory.provide(module, c_2.c(dependencies.getRenderScript()));
    }

    @Override
    public void inject(LoginWithPinBlurredActivity activity) {
      injectLoginWithPinBlurredActivity(activity);
    }

    @Override
    public void inject(LoginWithPinActivity activity) {
      injectLoginWithPinActivity(activity);
    }

    /**
     * The blurred activity receives the same fields as the plain one, plus the blur script helper,
     * which is injected last.
     */
    private LoginWithPinBlurredActivity injectLoginWithPinBlurredActivity(
        LoginWithPinBlurredActivity instance) {
      ViewFieldInjector.injectNavigator(instance, c_2.c(dependencies.getNavigator()));
      ViewFieldInjector.injectSessionManager(instance, c_2.c(dependencies.getSessionManager()));
      ViewFieldInjector.injectApiClient(instance, c_2.c(dependencies.getApiClient()));
      ViewFieldInjector.injectAnalyticsTracker(instance, c_2.c(dependencies.getAnalyticsTracker()));
      ViewFieldInjector.injectLaunchTracker(instance, c_2.c(dependencies.getLaunchTracker()));
      ViewFieldInjector.injectFeatureFlag(instance, c_2.c(dependencies.getFeatureFlag()));
      ViewFieldInjector.injectCrashReporter(instance, c_2.c(dependencies.getCrashReporter()));
      // This presenter comes from the BlurPresenterFactory through ListenerFactory, not directly
      // from the AppComponent.
      AuthFieldInjector.injectAnnouncementPresenter(instance, provideListener());
      AuthFieldInjector.injectIntentFactory(instance, c_2.c(dependencies.getIntentFactory()));
      AuthFieldInjector.injectLottieHelper(instance, c_2.c(dependencies.getLottieHelper()));
      ScriptHelperInjector.injectScriptHelper(instance, provideScriptHelper());
      return instance;
    }

    /**
     * Mirrors the blurred variant without the script helper. When a field is added to one list,
     * add it to the other as well.
     */
    private LoginWithPinActivity injectLoginWithPinActivity(LoginWithPinActivity instance) {
      ViewFieldInjector.injectNavigator(instance, c_2.c(dependencies.getNavigator()));
      ViewFieldInjector.injectSessionManager(instance, c_2.c(dependencies.getSessionManager()));
      ViewFieldInjector.injectApiClient(instance, c_2.c(dependencies.getApiClient()));
      ViewFieldInjector.injectAnalyticsTracker(instance, c_2.c(dependencies.getAnalyticsTracker()));
      ViewFieldInjector.injectLaunchTracker(instance, c_2.c(dependencies.getLaunchTracker()));
      ViewFieldInjector.injectFeatureFlag(instance, c_2.c(dependencies.getFeatureFlag()));
      ViewFieldInjector.injectCrashReporter(instance, c_2.c(dependencies.getCrashReporter()));
      AuthFieldInjector.injectAnnouncementPresenter(instance, provideListener());
      AuthFieldInjector.injectIntentFactory(instance, c_2.c(dependencies.getIntentFactory()));
      AuthFieldInjector.injectLottieHelper(instance, c_2.c(dependencies.getLottieHelper()));
      return instance;
    }
  }
}
