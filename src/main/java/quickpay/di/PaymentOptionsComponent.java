package quickpay.di;

import app.di6.AppComponent;
import app.quickpay.injection.PaymentOptionsInjector;
import au.com.valrevan.quickpay.view.activity.PaymentOptionsActivity;
import au.com.valrevan.view.ViewFieldInjector;
import o00.c_2;

/**
 * Builds the payment options activity injector, with AccountPresenterFactory as its module.
 */
public final class PaymentOptionsComponent {
  public static PaymentOptionsComponentBuilder newBuilder() {
    return new PaymentOptionsComponentBuilder();
  }

  public static final class PaymentOptionsComponentBuilder {
    private AccountPresenterFactory module;

    private AppComponent appComponent;

    private PaymentOptionsComponentBuilder() {
    }

    public PaymentOptionsComponentBuilder module(AccountPresenterFactory module) {
      this.module = c_2.b(module);
      return this;
    }

    public PaymentOptionsComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }

    /**
     * Both the module and the app component are required before build.
     */
    public PaymentOptionsActivityInjector build() {
      c_2.a(module, AccountPresenterFactory.class);
      c_2.a(appComponent, AppComponent.class);
      return new PaymentOptionsComponentImpl(module, appComponent);
    }
  }

  private static final class PaymentOptionsComponentImpl implements PaymentOptionsActivityInjector {
    private final AppComponent appComponent;

    private final AccountPresenterFactory module;

    private final PaymentOptionsComponentImpl paymentOptionsComponentImpl = this;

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
     * The app component feeds only the seven view fields. The presenter is built from the module
     * alone.
     */
    private PaymentOptionsActivity injectPaymentOptionsActivity(PaymentOptionsActivity instance) {
      ViewFieldInjector.injectFieldG(instance, c_2.c(appComponent.ntbSessionStore()));
      ViewFieldInjector.injectFieldH(instance, c_2.c(appComponent.viewDependencyH()));
      ViewFieldInjector.injectFieldI(instance, c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFieldJ(instance, c_2.c(appComponent.viewDependencyJ()));
      ViewFieldInjector.injectFieldK(instance, c_2.c(appComponent.viewDependencyK()));
      ViewFieldInjector.injectFieldL(instance, c_2.c(appComponent.viewDependencyL()));
      ViewFieldInjector.injectFieldM(instance, c_2.c(appComponent.viewDependencyM()));
      // Each inject call creates a new presenter.
      PaymentOptionsInjector.injectValue(instance, PaymentOptionsPresenterFactory.providePaymentPresenter(module));
      return instance;
    }
  }
}
