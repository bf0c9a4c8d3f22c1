package quickpay.di;

import app.di6.AppComponent;
import app.quickpay.injection.StatementPopUpInjector;
import au.com.valrevan.quickpay.view.activity.QuickPayStatementPopUpActivity;
import au.com.valrevan.ui.Accounts.model.StatementPaymentMethodModel;
import au.com.valrevan.view.ViewFieldInjector;
import account.payment.StatementPaymentPresenter;
import o00.c_2;

/**
 * Builds the statement pop-up activity injector. StatementPaymentFactory is the module that
 * supplies both the presenter and its payment method model.
 */
public final class QuickPayStatementPopUpComponent {
  public static QuickPayStatementPopUpComponentBuilder newBuilder() {
    return new QuickPayStatementPopUpComponentBuilder();
  }

  public static final class QuickPayStatementPopUpComponentBuilder {
    private StatementPaymentFactory module;

    private AppComponent appComponent;

    private QuickPayStatementPopUpComponentBuilder() {
    }

    public QuickPayStatementPopUpComponentBuilder module(StatementPaymentFactory module) {
      this.module = c_2.b(module);
      return this;
    }

    public QuickPayStatementPopUpComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }

    /**
     * Both the module and the app component must be set before build.
     */
    public QuickPayStatementPopUpActivityInjector build() {
      c_2.a(module, StatementPaymentFactory.class);
      c_2.a(appComponent, AppComponent.class);
      return new QuickPayStatementPopUpComponentImpl(module, appComponent);
    }
  }

  private static final class QuickPayStatementPopUpComponentImpl implements QuickPayStatementPopUpActivityInjector {
    private final StatementPaymentFactory module;

    private final AppComponent appComponent;

    private final QuickPayStatementPopUpComponentImpl quickPayStatementPopUpComponentImpl = this;

    private QuickPayStatementPopUpComponentImpl(StatementPaymentFactory moduleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.module = moduleParam;
    }

    @Override
    public void inject(QuickPayStatementPopUpActivity target) {
      injectQuickPayStatementPopUpActivity(target);
    }

    /**
     * View fields are set first and the presenter last, the same order as the other activity
     * injectors.
     */
    private QuickPayStatementPopUpActivity injectQuickPayStatementPopUpActivity(
        QuickPayStatementPopUpActivity instance) {
      ViewFieldInjector.injectFieldG(instance, c_2.c(appComponent.ntbSessionStore()));
      ViewFieldInjector.injectFieldH(instance, c_2.c(appComponent.viewDependencyH()));
      ViewFieldInjector.injectFieldI(instance, c_2.c(appComponent.analyticsTracker()));
      ViewFieldInjector.injectFieldJ(instance, c_2.c(appComponent.viewDependencyJ()));
      ViewFieldInjector.injectFieldK(instance, c_2.c(appComponent.viewDependencyK()));
      ViewFieldInjector.injectFieldL(instance, c_2.c(appComponent.viewDependencyL()));
      ViewFieldInjector.injectFieldM(instance, c_2.c(appComponent.viewDependencyM()));
      StatementPopUpInjector.injectValue(instance, statementPopUpPresenter());
      return instance;
    }

    /**
     * paymentMethodModel is evaluated as the fifth argument, after four app component lookups and
     * before scheduledExecutor. Every injection builds a new model as well as a new presenter.
     */
    private StatementPaymentPresenter statementPopUpPresenter() {
      return StatementPresenterFactory.provideStatementPresenter(module, c_2.c(appComponent.analyticsTracker()), c_2.c(appComponent.paymentModel()), c_2.c(appComponent.scheduler()), c_2.c(appComponent.actionErrorHandler()), paymentMethodModel(), c_2.c(appComponent.scheduledExecutor()));
    }

    /**
     * Uses the same module instance as the presenter and reads localPreferences from the app
     * component.
     */
    private StatementPaymentMethodModel paymentMethodModel() {
      return PaymentMethodModelFactory.providePaymentMethodModel(module, c_2.c(appComponent.localPreferences()));
    }
  }
}
