/*
 * Builds the injector for the quick-pay statement pop-up activity from a StatementPaymentFactory
 * module and the app component, and build requires both. inject sets the seven shared base-view
 * fields and then a StatementPaymentPresenter. That presenter needs a StatementPaymentMethodModel,
 * which paymentMethodModel builds from the same module. A new model and presenter are created on
 * each inject.
 */
package quickpay.di;

import app.di6.AppComponent;
import app.quickpay.injection.StatementPopUpInjector;
import au.com.valrevan.quickpay.view.activity.QuickPayStatementPopUpActivity;
import au.com.valrevan.ui.Accounts.model.StatementPaymentMethodModel;
import au.com.valrevan.view.ViewFieldInjector;
import account.payment.StatementPaymentPresenter;
import dagger.internal.Preconditions;

public final class QuickPayStatementPopUpComponent {
  public static QuickPayStatementPopUpComponentBuilder newBuilder() {
    return new QuickPayStatementPopUpComponentBuilder();
  }

  public static final class QuickPayStatementPopUpComponentBuilder {
    /**
     * The only module here, used both for the payment method model and for the presenter.
     */
    private StatementPaymentFactory module;

    private AppComponent appComponent;

    private QuickPayStatementPopUpComponentBuilder() {
    }

    /**
     * Null throws immediately; a later call replaces the module.
     */
    public QuickPayStatementPopUpComponentBuilder module(StatementPaymentFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public QuickPayStatementPopUpComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails through checkBuilderRequirement when either part is missing, checking the module
     * first.
     */
    public QuickPayStatementPopUpActivityInjector build() {
      Preconditions.checkBuilderRequirement(module, StatementPaymentFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new QuickPayStatementPopUpComponentImpl(module, appComponent);
    }
  }

  /**
   * Keeps the parts from build and reads them only during inject.
   */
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

    private QuickPayStatementPopUpActivity injectQuickPayStatementPopUpActivity(
        QuickPayStatementPopUpActivity instance) {
      // Each value is null-checked as read, so a null getter stops injection with earlier fields
      // set and the presenter unset.
      ViewFieldInjector.injectSessionStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectServerEnvironment(instance, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectNavigator2(instance, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectLaunchTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      ViewFieldInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectFeatureToggle(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      // StatementPopUpInjector has a different simple name from the implemented interface, so no
      // qualification is needed.
      StatementPopUpInjector.injectValue(instance, statementPopUpPresenter());
      return instance;
    }

    private StatementPaymentPresenter statementPopUpPresenter() {
      // The arguments follow provideStatementPresenter's order: tracker, payment model, scheduler,
      // error handler, payment method model, executor. Five come from the app component and one
      // from paymentMethodModel(). Java evaluates arguments left to right, so the model is built
      // before the scheduled executor is read.
      return StatementPresenterFactory.provideStatementPresenter(module, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getActionErrorHandler()), paymentMethodModel(), Preconditions.checkNotNullFromComponent(appComponent.getScheduledExecutor()));
    }

    /**
     * Uses the same module instance as the presenter and reads the observable preferences from the app
     * component.
     */
    private StatementPaymentMethodModel paymentMethodModel() {
      return PaymentMethodModelFactory.providePaymentMethodModel(module, Preconditions.checkNotNullFromComponent(appComponent.getObservablePreferences()));
    }
  }
}
