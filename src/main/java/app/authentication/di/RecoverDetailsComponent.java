package app.authentication.di;

import au.com.valrevan.authentication.view.activity.ValrevanRecoverDetailsResultActivity;
import au.com.valrevan.view.ViewFieldInjector;
import authentication.ResultFieldInjector;
import app.di6.AppComponent;
import app.auth.flow.AdapterFieldInjector;
import app.modules.SupportModule;
import app.modules.ViewModelProvider;
import o00.c_2;
import app.onboarding2.SupportOptionsPresenter;

/**
 * Builds the injector for the recover-details result activity.
 */
public final class RecoverDetailsComponent {
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private SupportModule module;

    private AppComponent dependencies;

    private Builder() {
    }

    /**
     * The SupportModule is optional: a new one is created when none was set. The AppComponent has
     * no default.
     */
    public RecoverDetailsResultComponent build() {
      if (module == null) {
        this.module = new SupportModule();
      }
      c_2.a(dependencies, AppComponent.class);
      return new RecoverDetailsComponentImpl(module, dependencies);
    }

    public Builder setModule(SupportModule module) {
      this.module = c_2.b(module);
      return this;
    }

    public Builder setDependencies(AppComponent dependencies) {
      this.dependencies = c_2.b(dependencies);
      return this;
    }
  }

  private static final class RecoverDetailsComponentImpl implements RecoverDetailsResultComponent {
    private final RecoverDetailsComponentImpl self = this;

    private final SupportModule module;

    private final AppComponent dependencies;

    private RecoverDetailsComponentImpl(SupportModule module, AppComponent dependencies) {
      this.module = module;
      this.dependencies = dependencies;
    }

    /**
     * A new presenter is built for each injection, from the AppComponent's api client and service
     * error mapper.
     */
    private SupportOptionsPresenter provideDetailsHelper() {
      return ViewModelProvider.provide(module, c_2.c(dependencies.getApiClient()), c_2.c(dependencies.getServiceErrorMapper()));
    }

    @Override
    public void inject(ValrevanRecoverDetailsResultActivity activity) {
      injectResultActivity(activity);
    }

    /**
     * The shared view fields are set first, then the adapter and state source that only this
     * screen uses.
     */
    private ValrevanRecoverDetailsResultActivity injectResultActivity(
        ValrevanRecoverDetailsResultActivity instance) {
      ViewFieldInjector.injectNavigator(instance, c_2.c(dependencies.getNavigator()));
      ViewFieldInjector.injectSessionManager(instance, c_2.c(dependencies.getSessionManager()));
      ViewFieldInjector.injectApiClient(instance, c_2.c(dependencies.getApiClient()));
      ViewFieldInjector.injectAnalyticsTracker(instance, c_2.c(dependencies.getAnalyticsTracker()));
      ViewFieldInjector.injectLaunchTracker(instance, c_2.c(dependencies.getLaunchTracker()));
      ViewFieldInjector.injectFeatureFlag(instance, c_2.c(dependencies.getFeatureFlag()));
      ViewFieldInjector.injectCrashReporter(instance, c_2.c(dependencies.getCrashReporter()));
      AdapterFieldInjector.setAdapter(instance, provideDetailsHelper());
      ResultFieldInjector.injectStateSource(instance, c_2.c(dependencies.getStateSource()));
      return instance;
    }
  }
}
