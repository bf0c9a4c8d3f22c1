/*
 * Builds the injector for the payment-options activity from an AccountPresenterFactory module and
 * the app component, and build requires both. inject fills the seven shared base-view fields from
 * the app component, then sets a PaymentOptionsPresenter. That presenter comes from the module
 * alone, through PaymentOptionsPresenterFactory's static method. Each inject reads the app
 * component again and creates a new presenter.
 */
package quickpay.di;

import app.di6.AppComponent;
import app.quickpay.injection.PaymentOptionsInjector;
import au.com.valrevan.quickpay.view.activity.PaymentOptionsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import dagger.internal.Preconditions;

public final class PaymentOptionsComponent {
  public static PaymentOptionsComponentBuilder newBuilder() {
    return new PaymentOptionsComponentBuilder();
  }

  public static final class PaymentOptionsComponentBuilder {
    /**
     * Used as the module; createPresenter on it produces the presenter, and no app service takes
     * part.
     */
    private AccountPresenterFactory module;

    private AppComponent appComponent;

    private PaymentOptionsComponentBuilder() {
    }

    /**
     * Null throws here at once; a repeat call replaces the module.
     */
    public PaymentOptionsComponentBuilder module(AccountPresenterFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public PaymentOptionsComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both parts are required; checkBuilderRequirement fails on whichever is still null, the
     * module being checked first.
     */
    public PaymentOptionsActivityInjector build() {
      Preconditions.checkBuilderRequirement(module, AccountPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PaymentOptionsComponentImpl(module, appComponent);
    }
  }

  /**
   * Holds the parts from build; the constructor does no checks because build already required
   * both.
   */
  private static final class PaymentOptionsComponentImpl implements PaymentOptionsActivityInjector {
    private final AppComponent appComponent;

    private final AccountPresenterFactory module;

    private final PaymentOptionsComponentImpl paymentOptionsComponentImpl = this;

    /**
     * The parameters share the fields' names, so the this prefix is what stores them.
     */
    private PaymentOptionsComponentImpl(AccountPresenterFactory module,
        AppComponent appComponent) {
      this.appComponent = appComponent;
      this.module = module;
    }

    @Override
    public void inject(PaymentOptionsActivity target) {
      injectPaymentOptionsActivity(target);
    }

    /**
     * Each getter result is null-checked; a null throws and leaves the earlier fields set and the
     * presenter unset.
     */
    private PaymentOptionsActivity injectPaymentOptionsActivity(PaymentOptionsActivity instance) {
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // Needs no app services, so the presenter is created inline from the module, a new one on
      // each inject.
      PaymentOptionsInjector.injectValue(instance, PaymentOptionsPresenterFactory.providePaymentPresenter(module));
      return instance;
    }
  }
}
