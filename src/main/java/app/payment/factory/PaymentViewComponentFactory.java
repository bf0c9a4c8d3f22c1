package app.payment.factory;

import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity;

import au.com.valrevan.view.ViewFieldInjector;

import app.di6.AppComponent;

import app.payees.PayeeActivityInjector;

import app.payment.confirm.AbstractEftPresenter;
import app.payment.confirm.AbstractPayeePresenter2;
import app.payment.confirm.AbstractPayeeSelectorPresenter;
import app.payment.confirm.AbstractReferencePresenter;
import app.payment.confirm.AmountEntryPresenter;
import app.payment.confirm.AttachmentPresenter;
import app.payment.confirm.BasePresenter;
import app.payment.confirm.PayeeEditorContract;
import app.payment.confirm.PaymentActionsPresenter;
import app.payment.confirm.TemplateOptionPresenter;

import app.payment.flow.PaymentFlowPresenter;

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

import base.ActivityInjector;

import o00.c_2;

/** Component that injects the payment activity and its fragments. */
public final class PaymentViewComponentFactory {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only appComponent is required. The three modules fall back to new default instances in build()
   * when they are not set.
   */
  public static final class Builder {
    private PaymentPresenterFactory2 dataModule;

    private PaymentPresenterFactory serviceModule;

    private PaymentPresenterModule viewModule;

    private AppComponent appComponent;

    public Builder serviceModule(PaymentPresenterFactory serviceModule) {
      this.serviceModule = c_2.b(serviceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = c_2.b(appComponent);
      return this;
    }

    public PaymentComponent build() {
      // Defaults are filled in only for unset modules, so a module set through the builder is kept
      // as given.
      if (dataModule == null) {
        this.dataModule = new PaymentPresenterFactory2();
      }
      if (serviceModule == null) {
        this.serviceModule = new PaymentPresenterFactory();
      }
      if (viewModule == null) {
        this.viewModule = new PaymentPresenterModule();
      }
      // appComponent has no default because every dependency below is read from it.
      c_2.a(appComponent, AppComponent.class);
      return new ViewComponent(dataModule, serviceModule, viewModule, appComponent);
    }

    public Builder viewModule(PaymentPresenterModule viewModule) {
      this.viewModule = c_2.b(viewModule);
      return this;
    }

    public Builder dataModule(PaymentPresenterFactory2 dataModule) {
      this.dataModule = c_2.b(dataModule);
      return this;
    }

    private Builder() {
    }
  }

  /**
   * Holds no presenter instances. Every inject call and every provide method reads from
   * appComponent again and asks a module again.
   */
  private static final class ViewComponent implements PaymentComponent {
    private final ViewComponent self = this;

    private final PaymentPresenterFactory2 dataModule;

    private final PaymentPresenterFactory serviceModule;

    private final PaymentPresenterModule viewModule;

    private final AppComponent appComponent;

    /**
     * The activity's shared fields are filled from appComponent first. Its presenter is set last
     * and is built with a new flow presenter on each injection.
     */
    private PaymentV2Activity injectActivity(PaymentV2Activity activity) {
      ViewFieldInjector.injectNavigator(activity, c_2.c(appComponent.getNavigator()));
      ViewFieldInjector.injectSessionManager(activity, c_2.c(appComponent.getSessionManager()));
      ViewFieldInjector.injectAnalyticsTracker(activity, c_2.c(appComponent.getAnalyticsTracker()));
      ViewFieldInjector.injectFeatureToggles(activity, c_2.c(appComponent.getFeatureToggles()));
      ViewFieldInjector.injectDialogProvider(activity, c_2.c(appComponent.getDialogProvider()));
      ViewFieldInjector.injectSecurityMonitor(activity, c_2.c(appComponent.getSecurityMonitor()));
      ViewFieldInjector.injectErrorReporter(activity, c_2.c(appComponent.getErrorReporter()));
      ActivityInjector.injectActivityMonitor(activity, c_2.c(appComponent.getActivityMonitor()));
      PayeeActivityInjector.injectPresenter(activity, provideAccountPresenter());
      return activity;
    }

    /**
     * Presenter for PayeeSelectorFragment. This is the only provider that uses viewModule.
     */
    private PayeeEditorContract providePaymentPresenter() {
      return ReceiptServiceFactory.providePaymentPresenter(viewModule, c_2.c(appComponent.getContext()), c_2.c(appComponent.getIoScheduler()), c_2.c(appComponent.getPayeeRepository()), c_2.c(appComponent.getPaymentModel()), c_2.c(appComponent.getAccountRepository()), c_2.c(appComponent.getAnalyticsTracker()), c_2.c(appComponent.getPayIdErrorHandler()), c_2.c(appComponent.getObservablePreferences()), c_2.c(appComponent.getUserRepository()), c_2.c(appComponent.getPaymentPermissionGate()));
    }

    /**
     * Presenter for FeedbackFragment.
     */
    private AbstractPayeeSelectorPresenter provideReceiptPresenter() {
      return ValidatorFactory.createPaymentFlowPresenter(dataModule, c_2.c(appComponent.getPaymentModel()), c_2.c(appComponent.getIoScheduler()), c_2.c(appComponent.getAnalyticsTracker()));
    }

    /**
     * Used only by provideAccountPresenter, which builds a new one on each call.
     */
    private PaymentFlowPresenter providePaymentFlowPresenter() {
      return ContactServiceFactory.createPaymentFlowNavigator(dataModule, c_2.c(appComponent.getStateSource()), c_2.c(appComponent.getPaymentModel()), c_2.c(appComponent.getPreferenceStore()), c_2.c(appComponent.getEncryptedRepository()));
    }

    /**
     * Presenter for PaymentReceiptFragment. It takes the IO scheduler and then the UI scheduler.
     * Both have the same type, so swapping them would still compile.
     */
    private TemplateOptionPresenter provideFeePresenter() {
      return AttachmentServiceFactory.createPaymentSubmitPresenter(dataModule, c_2.c(appComponent.getIoScheduler()), c_2.c(appComponent.getUiScheduler()), c_2.c(appComponent.getPaymentModel()), c_2.c(appComponent.getAnalyticsTracker()), c_2.c(appComponent.getAccountRepository()), c_2.c(appComponent.getDeviceRepository()), c_2.c(appComponent.getAuthAppProvider()), c_2.c(appComponent.getTimingPaymentService()), c_2.c(appComponent.getTimeSource()), c_2.c(appComponent.getImagePackager()), c_2.c(appComponent.getStateSource()), c_2.c(appComponent.getUserRepository()));
    }

    /**
     * Presenter for PaymentV2Activity. It wraps a flow presenter built just for this call.
     */
    private AbstractPayeePresenter2 provideAccountPresenter() {
      return ReviewServiceFactory.createPaymentStepNavigator(dataModule, providePaymentFlowPresenter(), c_2.c(appComponent.getPaymentModel()), c_2.c(appComponent.getAnalyticsTracker()), c_2.c(appComponent.getIoScheduler()));
    }

    /**
     * Presenter for AccountSelectorFragment. This is the only provider that uses serviceModule.
     */
    private AbstractEftPresenter provideTransactionPresenter() {
      return ServiceFactory.createService(serviceModule, c_2.c(appComponent.getPaymentModel()), c_2.c(appComponent.getAnalyticsTracker()), c_2.c(appComponent.getIoScheduler()));
    }

    /**
     * Presenter for PaymentConfirmFragment. It gets its own call to provideSharedPresenter.
     */
    private BasePresenter provideDetailsPresenter() {
      return PaymentDetailsFactory.createPaymentPresenter(dataModule, c_2.c(appComponent.getIoScheduler()), c_2.c(appComponent.getPaymentModel()), c_2.c(appComponent.getAccountRepository()), c_2.c(appComponent.getTokenProvider()), c_2.c(appComponent.getAttachmentProvider()), c_2.c(appComponent.getTimeSource()), c_2.c(appComponent.getTimingPaymentService()), provideSharedPresenter(), c_2.c(appComponent.getActionErrorHandler()), c_2.c(appComponent.getAnalyticsTracker()), c_2.c(appComponent.getPreferenceStore()));
    }

    /**
     * Presenter for CreditCardRepaymentFragment. It also makes its own provideSharedPresenter
     * call.
     */
    private AmountEntryPresenter provideRecurringPresenter() {
      return AccountServiceFactory.createRepaymentPresenter(dataModule, c_2.c(appComponent.getIoScheduler()), c_2.c(appComponent.getPaymentModel()), c_2.c(appComponent.getAccountRepository()), c_2.c(appComponent.getTokenProvider()), provideSharedPresenter(), c_2.c(appComponent.getActionErrorHandler()), c_2.c(appComponent.getPreferenceStore()), c_2.c(appComponent.getTimeSource()), c_2.c(appComponent.getAnalyticsTracker()));
    }

    /**
     * Presenter for CrnEntryFragment.
     */
    private AbstractReferencePresenter provideContactPresenter() {
      return FeeServiceFactory.createPaymentSummaryPresenter(dataModule, c_2.c(appComponent.getPaymentModel()), c_2.c(appComponent.getAnalyticsTracker()), c_2.c(appComponent.getIoScheduler()));
    }

    /**
     * Presenter for AttachmentFragment. It has the longest argument list, which must follow
     * createEnterDetailsPresenter exactly.
     */
    private AttachmentPresenter provideAttachmentPresenter() {
      return RecurringServiceFactory.createEnterDetailsPresenter(dataModule, c_2.c(appComponent.getIoScheduler()), c_2.c(appComponent.getPaymentModel()), c_2.c(appComponent.getAccountRepository()), c_2.c(appComponent.getTokenProvider()), c_2.c(appComponent.getAttachmentProvider()), c_2.c(appComponent.getDeviceRepository()), c_2.c(appComponent.getTimingPaymentService()), c_2.c(appComponent.getTimeSource()), c_2.c(appComponent.getAuthAppProvider()), c_2.c(appComponent.getUserRepository()), c_2.c(appComponent.getEncryptedRepository()), provideSharedPresenter(), c_2.c(appComponent.getActionErrorHandler()), c_2.c(appComponent.getPreferenceStore()), c_2.c(appComponent.getStateSource()), c_2.c(appComponent.getAnalyticsTracker()));
    }

    /**
     * Presenter for EftFragment.
     */
    private PaymentActionsPresenter provideValidatorPresenter() {
      return PayeeServiceFactory.createPaymentConfirmPresenter(dataModule, c_2.c(appComponent.getPaymentModel()), c_2.c(appComponent.getAnalyticsTracker()), c_2.c(appComponent.getIoScheduler()));
    }

    /**
     * Called separately by the details, repayment and attachment providers. No converter is kept
     * here, so any sharing depends on dataModule. It receives the UI scheduler, not the IO one.
     */
    private PaymentFieldConverter provideSharedPresenter() {
      return LimitServiceFactory.createFieldToValidateConverter(dataModule, c_2.c(appComponent.getAccountRepository()), c_2.c(appComponent.getPaymentPermissionGate()), c_2.c(appComponent.getTimeSource()), c_2.c(appComponent.getUiScheduler()));
    }

    /**
     * Each inject helper sets the fragment's fields and returns the same fragment. The matching
     * inject override below is its only caller.
     */
    private AccountSelectorFragment injectDialog(AccountSelectorFragment accountSelectorFragment) {
      AccountSelectorFragmentInjector.injectPresenter(accountSelectorFragment, provideTransactionPresenter());
      return accountSelectorFragment;
    }

    private PaymentConfirmFragment injectFragment(PaymentConfirmFragment paymentConfirmFragment) {
      PaymentConfirmFragmentInjector.injectPresenter(paymentConfirmFragment, provideDetailsPresenter());
      // The confirm and attachment fragments also receive the result notifier from appComponent.
      PaymentConfirmFragmentInjector.injectResultNotifier(paymentConfirmFragment, c_2.c(appComponent.getResultNotifier()));
      return paymentConfirmFragment;
    }

    private CreditCardRepaymentFragment injectListener(
        CreditCardRepaymentFragment creditCardRepaymentFragment) {
      // Three fields are set here, and each value is fetched at injection time.
      CreditCardRepaymentFragmentInjector.injectAnalyticsTracker(creditCardRepaymentFragment, c_2.c(appComponent.getAnalyticsTracker()));
      CreditCardRepaymentFragmentInjector.injectPresenter(creditCardRepaymentFragment, provideRecurringPresenter());
      CreditCardRepaymentFragmentInjector.injectAmountFormatter(creditCardRepaymentFragment, c_2.c(appComponent.getAmountFormatter()));
      return creditCardRepaymentFragment;
    }

    private CrnEntryFragment injectAdapter(CrnEntryFragment crnEntryFragment) {
      CrnEntryFragmentInjector.injectPresenter(crnEntryFragment, provideContactPresenter());
      return crnEntryFragment;
    }

    private AttachmentFragment injectHandler(
        AttachmentFragment attachmentFragment) {
      AttachmentFragmentInjector.injectPresenter(attachmentFragment, provideAttachmentPresenter());
      AttachmentFragmentInjector.injectResultNotifier(attachmentFragment, c_2.c(appComponent.getResultNotifier()));
      return attachmentFragment;
    }

    private EftFragment injectHelper(EftFragment eftFragment) {
      EftFragmentInjector.injectPresenter(eftFragment, provideValidatorPresenter());
      return eftFragment;
    }

    private PayeeSelectorFragment injectTracker(
        PayeeSelectorFragment payeeSelectorFragment) {
      PayeeSelectorFragmentInjector.injectPresenter(payeeSelectorFragment, providePaymentPresenter());
      // The payee formatter is read from appComponent, not from viewModule.
      PayeeSelectorFragmentInjector.injectPayeeFormatter(payeeSelectorFragment, c_2.c(appComponent.getPayeeFormatter()));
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
     * All fields are final and assigned before any method can run, so the assignment order has no
     * effect.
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
