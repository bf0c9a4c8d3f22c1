/*
 * Builds an injector that fills the fields of a MiriZoActivity. The Builder collects a
 * MiriZoModule and an AppComponent, and build() checks that both are set. The resulting
 * implementation reads every dependency from the AppComponent at the moment of injection. Field
 * injection runs the shared view setters first and the presenter setter last. The presenter is
 * made through MiriZoPresenterProvider from the module plus four app-level values, and no object
 * is kept between injections.
 */
package app.mirizo;

import au.com.valrevan.calculator.view.activity.MiriZoActivity;
import au.com.valrevan.view.ViewFieldInjector;
import currency.converter.CurrencyConverterPresenter;
import currency.di.MiriZoActivityInjector;
import dagger.internal.Preconditions;
import app.di6.AppComponent;

public final class MiriZoComponent {
  /**
   * Returns a new, empty Builder on each call, and both setters must be called on it before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MiriZoModule calculatorModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a missing module fails here rather than
     * at build(); appComponent behaves the same way.
     */
    public Builder calculatorModule(MiriZoModule calculatorModule) {
      this.calculatorModule = Preconditions.checkNotNull(calculatorModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called; otherwise it hands the same
     * two references to the implementation.
     */
    public MiriZoInjector build() {
      Preconditions.checkBuilderRequirement(calculatorModule, MiriZoModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MiriZoComponentImpl(calculatorModule, appComponent);
    }
  }

  private static final class MiriZoComponentImpl implements MiriZoInjector {
    private final MiriZoModule calculatorModule;

    private final AppComponent appComponent;

    private final MiriZoComponentImpl impl = this;

    private MiriZoComponentImpl(MiriZoModule calculatorModule,
        AppComponent appComponent) {


      this.appComponent = appComponent;
      this.calculatorModule = calculatorModule;
    }

    @Override
    public void injectMiriZo(MiriZoActivity activity) {
      injectActivity(activity);
    }

    private CurrencyConverterPresenter presenterFactory() {
      // Passes the main scheduler first and the IO scheduler second, in the positions of
      // provide(). Each getter result is null-checked and throws a NullPointerException if it is
      // null.
      return MiriZoPresenterProvider.provide(calculatorModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getTravelDataSource()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Sets each field in turn and returns the same instance. A null from any AppComponent getter
     * stops injection partway, leaving the fields set before it already assigned.
     */
    private MiriZoActivity injectActivity(MiriZoActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      MiriZoActivityInjector.injectViewModel(instance, presenterFactory());
      return instance;
    }
  }
}
