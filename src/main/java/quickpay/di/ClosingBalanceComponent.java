package quickpay.di;

import app.di6.AppComponent;
import au.com.valrevan.quickpay.view.fragment.ClosingBalanceFragment;
import account.payment.ClosingBalancePresenter;
import o00.c_2;
import quickpay.injection.ClosingBalanceFragmentInjector_InjectFields;

/**
 * Builds the closing balance fragment injector. Its module type is
 * AccountStatementPresenterFactory.
 */
public final class ClosingBalanceComponent {
  public static ClosingBalanceComponentBuilder newBuilder() {
    return new ClosingBalanceComponentBuilder();
  }

  public static final class ClosingBalanceComponentBuilder {
    private AccountStatementPresenterFactory module;

    private AppComponent appComponent;

    private ClosingBalanceComponentBuilder() {
    }

    public ClosingBalanceComponentBuilder module(AccountStatementPresenterFactory module) {
      this.module = c_2.b(module);
      return this;
    }

    public ClosingBalanceComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }

    /**
     * Both the module and the app component are required. Each goes through c_2.a with its class
     * before the implementation is created.
     */
    public ClosingBalanceFragmentInjector build() {
      c_2.a(module, AccountStatementPresenterFactory.class);
      c_2.a(appComponent, AppComponent.class);
      return new ClosingBalanceComponentImpl(module, appComponent);
    }
  }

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

    /**
     * The fragment receives only the presenter. The seven view fields that the activity injectors
     * set are not set here.
     */
    private ClosingBalanceFragment injectClosingBalanceFragment(ClosingBalanceFragment instance) {
      ClosingBalanceFragmentInjector_InjectFields.injectFields(instance, closingBalancePresenter());
      return instance;
    }

    /**
     * Each injection creates a new presenter from paymentModel, paymentScheduler and
     * analyticsTracker.
     */
    private ClosingBalancePresenter closingBalancePresenter() {
      return ClosingBalancePresenterFactory.provideClosingBalancePresenter(module, c_2.c(appComponent.paymentModel()), c_2.c(appComponent.paymentScheduler()), c_2.c(appComponent.analyticsTracker()));
    }
  }
}
