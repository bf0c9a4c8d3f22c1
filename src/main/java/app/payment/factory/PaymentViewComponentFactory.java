/*
 * A Builder gathers three presenter modules and an AppComponent; build() fills in any module that
 * was not supplied and requires the AppComponent. Each public inject overload routes to a private
 * injector that sets fields on the target and calls a provider method. That provider method pulls
 * dependencies from the AppComponent, null-checks them, and asks a module, through one of the
 * small static factory classes, for a new presenter. Nothing is scoped or cached: every injection
 * builds its presenters and helper objects afresh, and a PaymentFieldConverter is requested
 * separately for each of the three presenters that need one.
 */
package app.payment.factory;

import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity;

import au.com.valrevan.view.ViewFieldInjector;

import app.di6.AppComponent;

import app.payees.PayeeActivityInjector;

import app.injection.binding.CreditCardTooltipModel;

import app.payment.confirm.AbstractEftPresenter;
import app.payment.confirm.AbstractPayeePresenter2;
import app.payment.confirm.AbstractPayeeSelectorPresenter;
import app.payment.confirm.AbstractReferencePresenter;
import app.payment.confirm.AmountEntryPresenter;
import presenters.EnterDetailsPresenter;
import app.payment.confirm.BasePresenter;
import app.payment.confirm.PayeeEditorContract;
import app.payment.confirm.PaymentActionsPresenter;
import app.payment.confirm.TemplateOptionPresenter;

import app.payment.flow.PaymentFlowNavigator;

import app.payment.validation.PaymentFieldConverter;

import accountselector.AccountSelectorFragment;
import accountselector.AccountSelectorFragmentInjector;
import accountselector.AttachmentFragment;
import accountselector.AttachmentFragmentInjector;
import accountselector.CreditCardRepaymentFragment;
import accountselector.CreditCardRepaymentFragmentInjector;
import accountselector.CrnEntryFragment;
import accountselector.CrnEntryFragmentInjector;
import accountselector.EftFragment;
import accountselector.EftFragmentInjector;
import accountselector.FeedbackFragment;
import accountselector.FeedbackFragmentInjector;
import accountselector.PayeeSelectorFragment;
import accountselector.PayeeSelectorFragmentInjector;
import accountselector.PaymentConfirmFragment;
import accountselector.PaymentConfirmFragmentInjector;
import accountselector.PaymentReceiptFragment;
import accountselector.PaymentReceiptFragmentInjector;

import dagger.internal.Preconditions;

/** Component that injects the payment activity and its fragments. */
public final class PaymentViewComponentFactory {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * dataModule, serviceModule and viewModule may be left unset; build() then gives each a
     * no-argument instance, and only appComponent must be supplied.
     */
    private PaymentPresenterFactory2 dataModule;

    private PaymentPresenterFactory serviceModule;

    private PaymentPresenterModule viewModule;

    /**
     * The one mandatory builder input; every dependency this component hands out that is not a
     * presenter comes from its getters.
     */
    private AppComponent appComponent;

    /**
     * Each setter rejects null immediately with a NullPointerException, so an explicitly passed
     * null never falls through to the default in build().
     */
    public Builder serviceModule(PaymentPresenterFactory serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PaymentComponent build() {
      // Defaults are written back into the builder fields, so a second build() call reuses these
      // module instances instead of creating new ones.
      if (dataModule == null) {
        this.dataModule = new PaymentPresenterFactory2();
      }
      if (serviceModule == null) {
        this.serviceModule = new PaymentPresenterFactory();
      }
      if (viewModule == null) {
        this.viewModule = new PaymentPresenterModule();
      }
      // This check runs after the defaults are filled in; a missing AppComponent throws an
      // IllegalStateException naming AppComponent, and the defaults already assigned stay on the
      // builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The component keeps these four references for its lifetime and uses the modules on every
      // inject call, not only during construction.
      return new ViewComponent(dataModule, serviceModule, viewModule, appComponent);
    }

    public Builder viewModule(PaymentPresenterModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder dataModule(PaymentPresenterFactory2 dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    private Builder() {
    }
  }

  /**
   * Holds no per-injection state: no inject overload mutates a field, so the ten overloads are
   * independent of one another and of call order.
   */
  private static final class ViewComponent implements PaymentComponent {
    private final ViewComponent self = this;

    /**
     * Backs most presenters, through ValidatorFactory, ContactServiceFactory,
     * AttachmentServiceFactory, ReviewServiceFactory, PaymentDetailsFactory,
     * AccountServiceFactory, FeeServiceFactory, RecurringServiceFactory, PayeeServiceFactory and
     * LimitServiceFactory.
     */
    private final PaymentPresenterFactory2 dataModule;

    /**
     * Used only for the AccountSelectorFragment presenter, through ServiceFactory.
     */
    private final PaymentPresenterFactory serviceModule;

    /**
     * Used only for the PayeeSelectorFragment presenter, through ReceiptServiceFactory.
     */
    private final PaymentPresenterModule viewModule;

    private final AppComponent appComponent;

    /**
     * The seven ViewFieldInjector fields come straight from AppComponent getters, each wrapped in
     * checkNotNullFromComponent, which throws a NullPointerException on a null getter result. The
     * presenter is set last.
     */
    private PaymentV2Activity injectActivity(PaymentV2Activity activity) {
      ViewFieldInjector.injectNavigator(activity, Preconditions.checkNotNullFromComponent(appComponent.getNavigator()));
      ViewFieldInjector.injectSessionStore(activity, Preconditions.checkNotNullFromComponent(appComponent.getNtbSessionStore()));
      ViewFieldInjector.injectAnalyticsTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggle(activity, Preconditions.checkNotNullFromComponent(appComponent.getFeatureToggle()));
      ViewFieldInjector.injectNavigator2(activity, Preconditions.checkNotNullFromComponent(appComponent.getActivityLauncher()));
      ViewFieldInjector.injectServerEnvironment(activity, Preconditions.checkNotNullFromComponent(appComponent.getServerEnvironment()));
      ViewFieldInjector.injectLaunchTracker(activity, Preconditions.checkNotNullFromComponent(appComponent.getLaunchTracker()));
      // The presenter set here is built around its own new PaymentFlowNavigator; no other target
      // of this component receives a navigator.
      PayeeActivityInjector.injectPresenter(activity, provideAccountPresenter());
      return activity;
    }

    /**
     * Reads ten values from AppComponent on every call, including the Context and the
     * PayIdErrorHandler, and hands them to viewModule in the order ReceiptServiceFactory expects;
     * PayeeSelectorFragment is its only consumer.
     */
    private PayeeEditorContract providePaymentPresenter() {
      return ReceiptServiceFactory.providePaymentPresenter(viewModule, Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPayeeRepository()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getPayIdErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getObservablePreferences()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentPermissionGate()));
    }

    /**
     * Feeds FeedbackFragment. ValidatorFactory takes the model, then the scheduler, then the
     * tracker, unlike the model, tracker, scheduler order of FeeServiceFactory and
     * PayeeServiceFactory, so argument order has to be checked for each factory.
     */
    private AbstractPayeeSelectorPresenter provideReceiptPresenter() {
      return ValidatorFactory.createPaymentFlowPresenter(dataModule, Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Called only from provideAccountPresenter, so each activity injection gets a new navigator
     * built from the state source, payment model, preference store and encrypted repository.
     */
    private PaymentFlowNavigator providePaymentFlowPresenter() {
      return ContactServiceFactory.createPaymentFlowNavigator(dataModule, Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()), Preconditions.checkNotNullFromComponent(appComponent.getEncryptedRepository()));
    }

    /**
     * Presenter for PaymentReceiptFragment. It takes the UI scheduler and then the IO scheduler.
     * Both have the same type, so swapping them would still compile.
     */
    private TemplateOptionPresenter provideFeePresenter() {
      // Reads twelve AppComponent values, including the IO scheduler, which no other provider in
      // this component uses.
      return AttachmentServiceFactory.createPaymentSubmitPresenter(dataModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getDeviceRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAuthAppProvider()), Preconditions.checkNotNullFromComponent(appComponent.getTimingPaymentService()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(appComponent.getImagePackager()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()));
    }

    /**
     * Java evaluates arguments left to right, so the navigator, and the AppComponent getters
     * inside it, are built before the getters listed after it here.
     */
    private AbstractPayeePresenter2 provideAccountPresenter() {
      return ReviewServiceFactory.createPaymentStepNavigator(dataModule, providePaymentFlowPresenter(), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
    }

    /**
     * The only use of serviceModule; ServiceFactory calls its createPresenter with the model, the
     * tracker and the main scheduler.
     */
    private AbstractEftPresenter provideTransactionPresenter() {
      return ServiceFactory.createService(serviceModule, Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
    }

    /**
     * The ninth argument comes from its own provideSharedPresenter call, separate from the calls
     * made for the CreditCardRepaymentFragment and AttachmentFragment presenters, so its four
     * AppComponent getters run between the timing payment service and the action error handler.
     */
    private BasePresenter provideDetailsPresenter() {
      return PaymentDetailsFactory.createPaymentPresenter(dataModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getTokenProvider()), Preconditions.checkNotNullFromComponent(appComponent.getAttachmentProvider()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(appComponent.getTimingPaymentService()), provideSharedPresenter(), Preconditions.checkNotNullFromComponent(appComponent.getActionErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()));
    }

    /**
     * Serves CreditCardRepaymentFragment; the converter comes from yet another
     * provideSharedPresenter call and sits sixth, matching AccountServiceFactory's parameter
     * order.
     */
    private AmountEntryPresenter provideRecurringPresenter() {
      return AccountServiceFactory.createRepaymentPresenter(dataModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getTokenProvider()), provideSharedPresenter(), Preconditions.checkNotNullFromComponent(appComponent.getActionErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Serves CrnEntryFragment with the model, the tracker and the main scheduler, in that order.
     */
    private AbstractReferencePresenter provideContactPresenter() {
      return FeeServiceFactory.createPaymentSummaryPresenter(dataModule, Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
    }

    /**
     * The largest dependency set here: sixteen values, fifteen read from AppComponent plus a
     * converter from provideSharedPresenter, all for AttachmentFragment.
     */
    private EnterDetailsPresenter provideAttachmentPresenter() {
      return RecurringServiceFactory.createEnterDetailsPresenter(dataModule, Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getTokenProvider()), Preconditions.checkNotNullFromComponent(appComponent.getAttachmentProvider()), Preconditions.checkNotNullFromComponent(appComponent.getDeviceRepository()), Preconditions.checkNotNullFromComponent(appComponent.getTimingPaymentService()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(appComponent.getAuthAppProvider()), Preconditions.checkNotNullFromComponent(appComponent.getUserRepository()), Preconditions.checkNotNullFromComponent(appComponent.getEncryptedRepository()), provideSharedPresenter(), Preconditions.checkNotNullFromComponent(appComponent.getActionErrorHandler()), Preconditions.checkNotNullFromComponent(appComponent.getPreferenceStore()), Preconditions.checkNotNullFromComponent(appComponent.getStateSource()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
    }

    /**
     * Serves EftFragment with the same three inputs in the same order as provideContactPresenter,
     * but through a different factory and presenter type.
     */
    private PaymentActionsPresenter provideValidatorPresenter() {
      return PayeeServiceFactory.createPaymentConfirmPresenter(dataModule, Preconditions.checkNotNullFromComponent(appComponent.getPaymentModel()), Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
    }

    /**
     * Called once inside each of provideDetailsPresenter, provideRecurringPresenter and
     * provideAttachmentPresenter and never stored, so each of those presenters triggers its own
     * createFieldToValidateConverter call with the account repository, permission gate, time
     * source and main scheduler.
     */
    private PaymentFieldConverter provideSharedPresenter() {
      return LimitServiceFactory.createFieldToValidateConverter(dataModule, Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository()), Preconditions.checkNotNullFromComponent(appComponent.getPaymentPermissionGate()), Preconditions.checkNotNullFromComponent(appComponent.getTimeSource()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
    }

    /**
     * AccountSelectorFragment receives only its presenter.
     */
    private AccountSelectorFragment injectDialog(AccountSelectorFragment accountSelectorFragment) {
      AccountSelectorFragmentInjector.injectAccountSelectorListPresenter(accountSelectorFragment, provideTransactionPresenter());
      return accountSelectorFragment;
    }

    /**
     * Sets two fields: the BasePresenter, whose construction includes a provideSharedPresenter
     * call, and the transaction history repository.
     */
    private PaymentConfirmFragment injectFragment(PaymentConfirmFragment paymentConfirmFragment) {
      PaymentConfirmFragmentInjector.injectPresenter(paymentConfirmFragment, provideDetailsPresenter());
      // The confirm and attachment fragments also receive the transaction repository from appComponent.
      PaymentConfirmFragmentInjector.injectTransactionRepo(paymentConfirmFragment, Preconditions.checkNotNullFromComponent(appComponent.getTransactionHistoryRepository()));
      return paymentConfirmFragment;
    }

    /**
     * Sets three fields in order: the tracker, the presenter, then a CreditCardTooltipModel
     * created here with new, so every injection gets a fresh tooltip model built from the
     * encrypted repository and the RxSchedulerProvider.
     */
    private CreditCardRepaymentFragment injectListener(
        CreditCardRepaymentFragment creditCardRepaymentFragment) {
      CreditCardRepaymentFragmentInjector.injectAnalytics(creditCardRepaymentFragment, Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
      CreditCardRepaymentFragmentInjector.injectPresenter(creditCardRepaymentFragment, provideRecurringPresenter());
      CreditCardRepaymentFragmentInjector.injectToolTipModel(creditCardRepaymentFragment, new CreditCardTooltipModel(Preconditions.checkNotNullFromComponent(appComponent.getEncryptedRepository()), Preconditions.checkNotNullFromComponent(appComponent.getRxSchedulerProvider())));
      return creditCardRepaymentFragment;
    }

    /**
     * CrnEntryFragment gets only the AbstractReferencePresenter from provideContactPresenter.
     */
    private CrnEntryFragment injectAdapter(CrnEntryFragment crnEntryFragment) {
      CrnEntryFragmentInjector.injectCrnPresenter(crnEntryFragment, provideContactPresenter());
      return crnEntryFragment;
    }

    /**
     * Same pattern as the PaymentConfirmFragment injection: the presenter first, then the
     * transaction history repository from AppComponent.
     */
    private AttachmentFragment injectHandler(
        AttachmentFragment attachmentFragment) {
      AttachmentFragmentInjector.injectPresenter(attachmentFragment, provideAttachmentPresenter());
      AttachmentFragmentInjector.injectTransactionRepo(attachmentFragment, Preconditions.checkNotNullFromComponent(appComponent.getTransactionHistoryRepository()));
      return attachmentFragment;
    }

    private EftFragment injectHelper(EftFragment eftFragment) {
      EftFragmentInjector.injectEftPresenter(eftFragment, provideValidatorPresenter());
      return eftFragment;
    }

    /**
     * Sets the presenter built by viewModule first, then the intent factory into the payee tracker
     * field.
     */
    private PayeeSelectorFragment injectTracker(
        PayeeSelectorFragment payeeSelectorFragment) {
      PayeeSelectorFragmentInjector.injectPayeeSelectorPresenter(payeeSelectorFragment, providePaymentPresenter());
      // The intent factory is read from appComponent, not from viewModule.
      PayeeSelectorFragmentInjector.injectPayeeTracker(payeeSelectorFragment, Preconditions.checkNotNullFromComponent(appComponent.getIntentFactory()));
      return payeeSelectorFragment;
    }

    private FeedbackFragment injectView(FeedbackFragment feedbackFragment) {
      FeedbackFragmentInjector.injectPresenter(feedbackFragment, provideReceiptPresenter());
      return feedbackFragment;
    }

    private PaymentReceiptFragment injectService(
        PaymentReceiptFragment paymentReceiptFragment) {
      PaymentReceiptFragmentInjector.injectPresenter(paymentReceiptFragment, provideFeePresenter());
      return paymentReceiptFragment;
    }

    /**
     * Each public inject overload only forwards to its private injector and ignores the returned
     * reference, which is the same instance that was passed in.
     */
    @Override
    public void inject(FeedbackFragment feedbackFragment) {
      injectView(feedbackFragment);
    }

    @Override
    public void inject(PaymentConfirmFragment paymentConfirmFragment) {
      injectFragment(paymentConfirmFragment);
    }

    @Override
    public void inject(CreditCardRepaymentFragment creditCardRepaymentFragment) {
      injectListener(creditCardRepaymentFragment);
    }

    @Override
    public void inject(PaymentReceiptFragment paymentReceiptFragment) {
      injectService(paymentReceiptFragment);
    }

    @Override
    public void inject(CrnEntryFragment crnEntryFragment) {
      injectAdapter(crnEntryFragment);
    }

    @Override
    public void inject(PaymentV2Activity activity) {
      injectActivity(activity);
    }

    @Override
    public void inject(AccountSelectorFragment accountSelectorFragment) {
      injectDialog(accountSelectorFragment);
    }

    @Override
    public void inject(AttachmentFragment attachmentFragment) {
      injectHandler(attachmentFragment);
    }

    @Override
    public void inject(PayeeSelectorFragment payeeSelectorFragment) {
      injectTracker(payeeSelectorFragment);
    }

    @Override
    public void inject(EftFragment eftFragment) {
      injectHelper(eftFragment);
    }

    /**
     * Assignment order does not matter; none of these references is used until an inject call.
     */
    private ViewComponent(PaymentPresenterFactory2 dataModule,
        PaymentPresenterFactory serviceModule, PaymentPresenterModule viewModule,
        AppComponent appComponent) {
      this.appComponent = appComponent;
      this.dataModule = dataModule;
      this.serviceModule = serviceModule;
      this.viewModule = viewModule;
    }
  }
}
