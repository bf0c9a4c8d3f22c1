package app.payment.factory;

import app.di6.AppComponent;

import app.payment.confirm.AbstractPayeePresenter;

import accountselector.PayeeEditorFragment;
import accountselector.PayeeEditorFragmentInjector;

import o00.c_2;

/** Component that injects the payee editor screen. */
public final class PaymentComponentFactory {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both module and appComponent must be set before build(). Unlike the payment view builder,
   * neither one gets a default.
   */
  public static final class Builder {
    private PayeePaymentPresenterFactory module;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }

    /**
     * Both values are passed to c_2.a with their class before the component is created.
     */
    public PaymentViewInjector build() {
      c_2.a(module, PayeePaymentPresenterFactory.class);
      c_2.a(appComponent, AppComponent.class);
      return new ComponentImpl(module, appComponent);
    }

    public Builder module(PayeePaymentPresenterFactory module) {
      this.module = c_2.b(module);
      return this;
    }

    private Builder() {
    }
  }

  /**
   * Injects only PayeeEditorFragment. It holds no presenter, so every inject call builds a fresh
   * one.
   */
  private static final class ComponentImpl implements PaymentViewInjector {
    private final ComponentImpl self = this;

    private final PayeePaymentPresenterFactory module;

    private final AppComponent appComponent;

    private PayeeEditorFragment injectPayeeEditorFragment(
        PayeeEditorFragment payeeEditorFragment) {
      PayeeEditorFragmentInjector.injectPresenter(payeeEditorFragment, providePayeePresenter());
      return payeeEditorFragment;
    }

    private AbstractPayeePresenter providePayeePresenter() {
      // Arguments follow the factory signature: scheduler, analytics, payment model, permission
      // gate, user repository, payee repository. Each one is read from appComponent when the
      // presenter is built.
      return TransactionServiceFactory.createPayeeTransactionPresenter(module, c_2.c(appComponent.getIoScheduler()), c_2.c(appComponent.getAnalyticsTracker()), c_2.c(appComponent.getPaymentModel()), c_2.c(appComponent.getPaymentPermissionGate()), c_2.c(appComponent.getUserRepository()), c_2.c(appComponent.getPayeeRepository()));
    }

    @Override
    public void inject(PayeeEditorFragment fragment) {
      injectPayeeEditorFragment(fragment);
    }

    private ComponentImpl(PayeePaymentPresenterFactory module, AppComponent appComponent) {
      this.module = module;
      this.appComponent = appComponent;
    }
  }
}
