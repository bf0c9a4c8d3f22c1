/*
 * Builds the graph for the recovery result screen. The Builder needs an AppComponent and creates a
 * default SupportModule when none is set. The resulting component injects the screen's view fields
 * from the AppComponent, then a SupportOptionsPresenter built through the module, then the state
 * source.
 */
package app.authentication.di;

import au.com.valrevan.authentication.view.activity.ValrevanRecoverDetailsResultActivity;
import au.com.valrevan.view.ViewFieldInjector;
import authentication.ResultFieldInjector;
import app.di6.AppComponent;
import app.auth.flow.RecoveryResultActivityInjector;
import app.modules.SupportModule;
import app.modules.ViewModelProvider;
import dagger.internal.Preconditions;
import app.onboarding2.SupportOptionsPresenter;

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
     * A missing module is replaced by a new SupportModule, but a missing AppComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public RecoverDetailsResultComponent build() {
      if (module == null) {
        this.module = new SupportModule();
      }
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new RecoverDetailsComponentImpl(module, dependencies);
    }

    /**
     * Passing null throws NullPointerException right away rather than falling back to the default
     * module.
     */
    public Builder setModule(SupportModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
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
     * Creates a presenter on each call from the analytics tracker and support contact source; a
     * null from either getter throws NullPointerException.
     */
    private SupportOptionsPresenter provideDetailsHelper() {
      return ViewModelProvider.provide(module, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(dependencies.getSupportContactSource()));
    }

    @Override
    public void inject(ValrevanRecoverDetailsResultActivity activity) {
      injectResultActivity(activity);
    }

    /**
     * View fields are set first, then the presenter, then the state source; every AppComponent
     * value is null-checked as it is read.
     */
    private ValrevanRecoverDetailsResultActivity injectResultActivity(
        ValrevanRecoverDetailsResultActivity instance) {
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(dependencies.getNavigator()));
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(dependencies.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(dependencies.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getLaunchTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(dependencies.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(dependencies.getActivityLauncher()));
      // The presenter comes from the SupportModule through ViewModelProvider, so a module passed
      // to setModule decides how it is built.
      RecoveryResultActivityInjector.setPresenter(instance, provideDetailsHelper());
      ResultFieldInjector.injectStateSource(instance, Preconditions.checkNotNullFromComponent(dependencies.getStateSource()));
      return instance;
    }
  }
}
