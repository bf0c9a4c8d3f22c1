/*
 * Builds the graph for MAC recovery: one activity, one fragment and two event types. The Builder
 * requires an AppComponent and defaults the MacRecoverModule. Each inject method sets a single
 * presenter built by a different module provider from AppComponent values, and the activity also
 * gets the shared view fields and the state source. Presenters are requested from the module again
 * on every injection.
 */
package app.authentication.di;

import au.com.valrevan.authentication.view.activity.ValrevanRecoverMacActivity;
import au.com.valrevan.authentication.view.activity.RecoverMacFragment;
import au.com.valrevan.view.ViewFieldInjector;
import authentication.RecoverMacFieldInjector;
import authentication.RecoverMacOtpEvent;
import authentication.RecoverMacPasswordEvent;
import app.di6.AppComponent;
import auth.errors.ServiceErrorMapper;
import app.auth.flow.TypedFieldInjector;
import app.modules.ClientProvider;
import app.modules.ContextProvider;
import app.modules.GatewayProvider;
import app.modules.MacRecoverModule;
import app.modules.RepositoryProvider;
import app.modules.ServiceProvider;
import dagger.internal.Preconditions;
import app.onboarding2.DetailsPresenter;
import app.onboarding2.EmailPresenter;
import app.onboarding2.ForgottenSupportPresenter;
import app.onboarding2.NamePresenter;
import recovery.OtpEventInjector;
import recovery.PasswordEventInjector;
import recovery.RecoverMacFragmentInjector;

public final class RecoverMacComponent2 {
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private MacRecoverModule module;

    private AppComponent dependencies;

    private Builder() {
    }

    /**
     * Only the AppComponent is mandatory; without setModule a new MacRecoverModule is used, and a
     * missing AppComponent throws IllegalStateException.
     */
    public RecoverMacComponent build() {
      if (module == null) {
        this.module = new MacRecoverModule();
      }
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new RecoverMacComponentImpl(module, dependencies);
    }

    public Builder setModule(MacRecoverModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }

  private static final class RecoverMacComponentImpl implements RecoverMacComponent {
    private final RecoverMacComponentImpl self = this;

    private final MacRecoverModule module;

    private final AppComponent dependencies;

    private RecoverMacComponentImpl(MacRecoverModule module, AppComponent dependencies) {
      this.module = module;
      this.dependencies = dependencies;
    }

    /**
     * Each provide method in this class reads the analytics tracker and main scheduler from the
     * AppComponent and builds a presenter through the module; a null getter result throws
     * NullPointerException.
     */
    private ForgottenSupportPresenter provideForgottenSupportPresenter() {
      return RepositoryProvider.provide(module, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(dependencies.getMainScheduler()));
    }

    /**
     * The only presenter that also needs the user repository and an error mapper, the latter built
     * by provideContextHelper from the Context.
     */
    private EmailPresenter provideEmailPresenter() {
      return ServiceProvider.provide(module, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(dependencies.getMainScheduler()), Preconditions.checkNotNullFromComponent(dependencies.getUserRepository()), provideContextHelper());
    }

    private NamePresenter provideNamePresenter() {
      return ClientProvider.provide(module, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(dependencies.getMainScheduler()));
    }

    private DetailsPresenter provideDetailsPresenter() {
      return GatewayProvider.provide(module, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(dependencies.getMainScheduler()));
    }

    /**
     * Runs again for every email presenter; nothing is kept between calls.
     */
    private ServiceErrorMapper provideContextHelper() {
      return ContextProvider.provide(module, Preconditions.checkNotNullFromComponent(dependencies.getContext()));
    }

    /**
     * Each inject overload forwards to a private method that sets fields and returns the same
     * instance.
     */
    @Override
    public void inject(RecoverMacPasswordEvent event) {
      injectPasswordEvent(event);
    }

    @Override
    public void inject(ValrevanRecoverMacActivity activity) {
      injectMacActivity(activity);
    }

    @Override
    public void inject(RecoverMacFragment fragment) {
      injectFragment(fragment);
    }

    @Override
    public void inject(RecoverMacOtpEvent event) {
      injectOtpEvent(event);
    }

    /**
     * The password event receives only a NamePresenter; no view fields are set.
     */
    private RecoverMacPasswordEvent injectPasswordEvent(RecoverMacPasswordEvent instance) {
      PasswordEventInjector.setPresenter(instance, provideNamePresenter());
      return instance;
    }

    /**
     * The only target given the shared view fields; it then receives a DetailsPresenter and the
     * state source, in that order.
     */
    private ValrevanRecoverMacActivity injectMacActivity(ValrevanRecoverMacActivity instance) {
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(dependencies.getNavigator()));
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(dependencies.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(dependencies.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getLaunchTracker()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(dependencies.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(dependencies.getActivityLauncher()));
      TypedFieldInjector.setPresenter(instance, provideDetailsPresenter());
      RecoverMacFieldInjector.injectStateSource(instance, Preconditions.checkNotNullFromComponent(dependencies.getStateSource()));
      return instance;
    }

    /**
     * The fragment receives an EmailPresenter and nothing else.
     */
    private RecoverMacFragment injectFragment(RecoverMacFragment instance) {
      RecoverMacFragmentInjector.setPresenter(instance, provideEmailPresenter());
      return instance;
    }

    /**
     * The OTP event receives a ForgottenSupportPresenter and nothing else.
     */
    private RecoverMacOtpEvent injectOtpEvent(RecoverMacOtpEvent instance) {
      OtpEventInjector.setPresenter(instance, provideForgottenSupportPresenter());
      return instance;
    }
  }
}
