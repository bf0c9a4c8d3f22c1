/*
 * Builds the injector for the closing-balance fragment from an AccountStatementPresenterFactory
 * module and the app component, and build requires both. inject sets one field on the fragment,
 * through the quickpay ClosingBalanceFragmentInjector helper. The value is a presenter that
 * ClosingBalancePresenterFactory's static method creates from the module and three app services.
 * None of the seven base-view fields used by the activity components are set here.
 */
package quickpay.di;

import app.di6.AppComponent;
import au.com.valrevan.quickpay.view.fragment.ClosingBalanceFragment;
import account.payment.ClosingBalancePresenter;
import dagger.internal.Preconditions;

public final class ClosingBalanceComponent {
  public static ClosingBalanceComponentBuilder newBuilder() {
    return new ClosingBalanceComponentBuilder();
  }

  public static final class ClosingBalanceComponentBuilder {
    /**
     * Used as the module: its createPresenter, reached through ClosingBalancePresenterFactory, is
     * what produces the presenter.
     */
    private AccountStatementPresenterFactory module;

    private AppComponent appComponent;

    private ClosingBalanceComponentBuilder() {
    }

    /**
     * Null throws at once; a later call replaces the earlier module.
     */
    public ClosingBalanceComponentBuilder module(AccountStatementPresenterFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ClosingBalanceComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both the module and the app component are required. Each goes through Preconditions.checkBuilderRequirement with its class
     * before the implementation is created.
     */
    public ClosingBalanceFragmentInjector build() {
      Preconditions.checkBuilderRequirement(module, AccountStatementPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClosingBalanceComponentImpl(module, appComponent);
    }
  }

  /**
   * Keeps the two parts from build; the presenter is created on demand during inject.
   */
  private static final class ClosingBalanceComponentImpl implements ClosingBalanceFragmentInjector {
    private final AccountStatementPresenterFactory module;

    private final AppComponent appComponent;

    private final ClosingBalanceComponentImpl closingBalanceComponentImpl = this;

    private ClosingBalanceComponentImpl(AccountStatementPresenterFactory moduleParam,
        AppComponent appComponentParam) {
      this.module = moduleParam;
      this.appComponent = appComponentParam;
    }

    @Override
    public void inject(ClosingBalanceFragment target) {
      injectClosingBalanceFragment(target);
    }

    private ClosingBalanceFragment injectClosingBalanceFragment(ClosingBalanceFragment instance) {
      // Fully qualified because the component's own interface is also named
      // ClosingBalanceFragmentInjector.
      injection.quickpay.ClosingBalanceFragmentInjector.injectFields(instance, closingBalancePresenter());
      return instance;
    }

    /**
     * Each injection creates a new presenter from paymentModel, the main scheduler and
     * analyticsTracker.
     */
    private ClosingBalancePresenter closingBalancePresenter() {
      // Arguments must stay in provideClosingBalancePresenter's order (payment model, scheduler,
      // tracker); a null from any getter throws before the presenter is created.
      return ClosingBalancePresenterFactory.provideClosingBalancePresenter(module, Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }
  }
}
