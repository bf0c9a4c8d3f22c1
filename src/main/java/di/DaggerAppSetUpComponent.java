/*
 * Injects AppSetUpActivity. build() checks that a presenter factory and an AppComponent were both
 * supplied, then returns an AppSetUpInjector. Its inject sets the common view fields, then the
 * presenter and two helpers. The presenter comes from appSetUpPresenter, which hands five
 * AppComponent bindings to the factory, and each binding is read at the moment it is set.
 */
package di;

import au.com.valrevan.appsetup.view.activity.AppSetUpActivity;
import au.com.valrevan.view.ViewFieldInjector;

import app.di6.AppComponent;
import appsetup.AppSetUpInjector;
import appsetup.AppSetUpPresenterFactory;
import appsetup2.AppSetUpPresenter;

import dagger.internal.Preconditions;

/**
 * Builds the app set-up component over an AppComponent. The presenter factory is required, since
 * it carries the header offset the screen measures; every inject call creates a new presenter.
 */
public final class DaggerAppSetUpComponent {
  /**
   * Private, so the component is reached only through builder().
   */
  private DaggerAppSetUpComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppSetUpPresenterFactory appSetUpPresenterFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appSetUpPresenterFactory(AppSetUpPresenterFactory appSetUpPresenterFactory) {
      // A null factory throws NullPointerException at once.
      this.appSetUpPresenterFactory = Preconditions.checkNotNull(appSetUpPresenterFactory);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AppSetUpInjector build() {
      // Throws IllegalStateException naming the missing type; the factory is checked before the
      // AppComponent.
      Preconditions.checkBuilderRequirement(appSetUpPresenterFactory, AppSetUpPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AppSetUpComponentImpl(appSetUpPresenterFactory, appComponent);
    }
  }

  /**
   * Holds nothing but the two builder inputs, and keeps them for its whole life.
   */
  private static final class AppSetUpComponentImpl implements AppSetUpInjector {
    private final AppSetUpPresenterFactory appSetUpPresenterFactory;

    private final AppComponent appComponent;

    private AppSetUpComponentImpl(AppSetUpPresenterFactory appSetUpPresenterFactory,
        AppComponent appComponent) {
      this.appSetUpPresenterFactory = appSetUpPresenterFactory;
      this.appComponent = appComponent;
    }

    /**
     * Passes the set-up repository, main scheduler, analytics tracker, default error handler and
     * auth app provider. checkNotNullFromProvides then throws NullPointerException if the factory
     * returns null, so the activity never receives a null presenter.
     */
    private AppSetUpPresenter appSetUpPresenter() {
      return Preconditions.checkNotNullFromProvides(appSetUpPresenterFactory.createPresenter(Preconditions.checkNotNullFromComponent(appComponent.getAppSetUpRepository()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getDefaultErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getAuthAppProvider())));
    }

    @Override
    public void inject(AppSetUpActivity instance) {
      // Common view fields come first; a null binding throws here, before the presenter is built.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // Written fully qualified because the simple name AppSetUpInjector already refers to the
      // imported interface this class implements.
      app.setup.binding.AppSetUpInjector.bindPresenter(instance, appSetUpPresenter());
      app.setup.binding.AppSetUpInjector.bindLottieHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getLottieHelper()));
      // The intent factory is bound as the activity's banking app navigator.
      app.setup.binding.AppSetUpInjector.bindBankingAppNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
    }
  }
}
