/*
 * Assembles the injector for the payee editor screen: a Builder collects a
 * PayeePaymentPresenterFactory and an AppComponent, and build() hands both to a private
 * implementation. On each inject call, that implementation reads six dependencies from the
 * AppComponent, asks the module for a new AbstractPayeePresenter through
 * TransactionServiceFactory, and sets it on the fragment. Nothing is cached, so injecting twice
 * builds two presenters.
 */
package app.payment.factory;

import app.di6.AppComponent;

import app.payment.confirm.AbstractPayeePresenter;

import accountselector.PayeeEditorFragment;
import accountselector.PayeeEditorFragmentInjector;

import dagger.internal.Preconditions;

/** Component that injects the payee editor screen. */
public final class PaymentComponentFactory {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PayeePaymentPresenterFactory module;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here with a NullPointerException, so build() can only fail on a value
      // that was never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both values are passed to Preconditions.checkBuilderRequirement with their class before the component is created.
     */
    public PaymentViewInjector build() {
      // Neither value has a default here: a missing module or AppComponent makes
      // checkBuilderRequirement throw an IllegalStateException that names that class.
      Preconditions.checkBuilderRequirement(module, PayeePaymentPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(module, appComponent);
    }

    public Builder module(PayeePaymentPresenterFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    private Builder() {
    }
  }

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
      // Each AppComponent getter result passes through checkNotNullFromComponent, so a null
      // dependency fails here, before the module sees it.
      return TransactionServiceFactory.createPayeeTransactionPresenter(module, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentPermissionGate()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getPayeeRepository()));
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
