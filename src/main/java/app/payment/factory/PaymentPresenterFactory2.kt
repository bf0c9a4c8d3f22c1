/*
 * Builds the presenters, field converter and flow navigator for a payment flow by forwarding
 * caller-supplied dependencies to concrete implementations, each create call returning a new
 * object. One factory instance owns a single BehaviorSubject of PaymentRequest and passes it to
 * the objects built by createPaymentPresenter, createRepaymentPresenter,
 * createEnterDetailsPresenter, createPaymentSubmitPresenter and createPaymentStepNavigator, so
 * those objects share one request stream only when built from the same factory. Feature flags and
 * remote config values are read when a create method runs and are handed over as fixed values.
 * createPaymentStepNavigator takes the navigator that createPaymentFlowNavigator returns, and the
 * converter from createFieldToValidateConverter is passed into three presenter methods.
 */
package app.payment.factory

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.attachment.AttachmentProvider
import app.common.PreferenceStore2
import app.common.StateSource
import app.error.ActionErrorHandler
import app.featureflags.FeatureFlag
import app.auth.UserRepository
import app.payment.confirm.AbstractPayeePresenter2
import app.payment.confirm.AbstractPayeeSelectorPresenter
import app.payment.confirm.AbstractReferencePresenter
import app.payment.confirm.AmountEntryPresenter
import app.payment.confirm.BasePresenter
import app.payment.confirm.EftPaymentPresenter
import presenters.EnterDetailsPresenter
import app.payment.confirm.Option2Presenter
import app.payment.confirm.PaymentActionsPresenter
import app.payment.confirm.PaymentConfirmPresenter
import app.payment.confirm.PaymentConfirmPresenter2
import app.payment.confirm.PaymentFlowPresenter
import app.payment.confirm.PaymentPresenter
import app.payment.confirm.ReferencePresenter
import app.payment.confirm.TemplateOptionPresenter
import app.payment.flow.PaymentFlow
import app.payment.flow.PaymentFlowNavigator
import app.payment.validation.PaymentFieldConverter
import app.payments.PaymentModel
import app.payments.TimingPaymentService
import app.payments2.PaymentPermissionGate
import app.security.EncryptedRepository
import app.time.TimeSource
import app.token.TokenProvider
import au.com.valrevan.attachment.model.ImagePackager
import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl
import au.com.valrevan.repository.accounts.model.RepaymentConfig
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.DailyLimitLevel
import device.repository.DeviceRepository
import authenticator.AuthAppProvider
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

/**
 * Apart from the shared subject the factory keeps no state, so a second instance produces
 * presenters on an unrelated request stream.
 */
class PaymentPresenterFactory2 {

    // Request stream shared by the presenters this factory creates
    private val paymentRequestSubject: BehaviorSubject<PaymentRequest> = BehaviorSubject.create()

    /**
     * Forwards its arguments unchanged and in the same order; the returned converter is meant to
     * be passed back into createPaymentPresenter, createRepaymentPresenter or
     * createEnterDetailsPresenter.
     */
    fun createFieldToValidateConverter(
            accountsRepository: AccountRepository,
            permissionsRepository: PaymentPermissionGate,
            kronosRepository: TimeSource,
            ioScheduler: Scheduler
    ): PaymentFieldConverter = PaymentFieldConverter(
            accountsRepository,
            permissionsRepository,
            kronosRepository,
            ioScheduler)

    /**
     * Builds PaymentConfirmPresenter2 and exposes it only as BasePresenter; the shared request
     * subject goes first, ahead of the scheduler and the other forwarded dependencies.
     */
    fun createPaymentPresenter(
            uiScheduler: Scheduler,
            paymentModel: PaymentModel,
            accountsRepository: AccountRepository,
            rsaRepository: TokenProvider,
            attachmentRepository: AttachmentProvider,
            kronosRepository: TimeSource,
            paymentTimingRepository: TimingPaymentService,
            fieldToValidateConverter: PaymentFieldConverter,
            errorHandler: ActionErrorHandler,
            analytics: AnalyticsTracker,
            remoteConfigProvider: PreferenceStore2): BasePresenter =
        PaymentConfirmPresenter2(
                paymentRequestSubject,
                uiScheduler,
                paymentModel,
                accountsRepository,
                rsaRepository,
                attachmentRepository,
                kronosRepository,
                paymentTimingRepository,
                fieldToValidateConverter,
                errorHandler,
                analytics,
                remoteConfigProvider)

    fun createRepaymentPresenter(
            uiScheduler: Scheduler,
            paymentModel: PaymentModel,
            accountsRepository: AccountRepository,
            rsaRepository: TokenProvider,
            fieldToValidateConverter: PaymentFieldConverter,
            errorHandler: ActionErrorHandler,
            remoteConfigProvider: PreferenceStore2,
            kronosRepository: TimeSource,
            analytics: AnalyticsTracker
    ): AmountEntryPresenter {

        // The config is looked up under the "repayment_config" key on every call and can be null,
        // which the safe calls below handle.
        val repaymentConfig = remoteConfigProvider.get(RepaymentConfig::class.java, "repayment_config")

        // Both booleans use == true, so a missing config or a null field gives false; for example,
        // closingBalanceIncludeOverDueAndOverLimit = true with minDueIncludeOverDueAndOverLimit =
        // null passes true and then false.
        return PaymentPresenter(
                paymentRequestSubject,
                uiScheduler,
                paymentModel,
                accountsRepository,
                rsaRepository,
                fieldToValidateConverter,
                errorHandler,
                repaymentConfig?.closingBalanceIncludeOverDueAndOverLimit == true,
                repaymentConfig?.minDueIncludeOverDueAndOverLimit == true,
                kronosRepository,
                analytics)
    }

    /**
     * The reference presenter gets no request subject, so it is not tied to the shared stream;
     * note the constructor takes uiScheduler first although the method lists it last.
     */
    fun createPaymentSummaryPresenter(paymentModel: PaymentModel, analytics: AnalyticsTracker, uiScheduler: Scheduler): AbstractReferencePresenter {
        return ReferencePresenter(uiScheduler, paymentModel, analytics)
    }

    fun createEnterDetailsPresenter(
            uiScheduler: Scheduler,
            paymentModel: PaymentModel,
            accountsRepository: AccountRepository,
            rsaRepository: TokenProvider,
            attachmentRepository: AttachmentProvider,
            deviceManagementRepository: DeviceRepository,
            paymentTimingRepository: TimingPaymentService,
            kronosRepository: TimeSource,
            authenticatorSetupRepository: AuthAppProvider,
            userRepository: UserRepository,
            repository: EncryptedRepository,
            fieldToValidateConverter: PaymentFieldConverter,
            errorHandler: ActionErrorHandler,
            remoteConfigProvider: PreferenceStore2,
            featureFlagManager: StateSource,
            analytics: AnalyticsTracker
    ): EnterDetailsPresenter {
        // Read from remote config on each call and passed unchanged as the default daily limit
        // argument.
        val defaultDailyLimit = remoteConfigProvider.getLong("two_fa_exempt_default_daily_limit")
        // Flag on selects MAC_LEVEL and flag off selects ACCOUNT_LEVEL; the choice is fixed for
        // the lifetime of the returned presenter.
        val level: DailyLimitLevel = if (featureFlagManager.isAllowed(FeatureFlag.MAC_LEVEL_DAILY_LIMIT.key)) {
            DailyLimitLevel.MAC_LEVEL
        } else {
            DailyLimitLevel.ACCOUNT_LEVEL
        }

        // featureFlagManager is also passed to the presenter itself, in addition to the level
        // already derived from it; argument order must match the constructor, as several
        // parameters share types.
        return EnterDetailsPresenterImpl(
                paymentRequestSubject,
                uiScheduler,
                paymentModel,
                featureFlagManager,
                accountsRepository,
                rsaRepository,
                attachmentRepository,
                deviceManagementRepository,
                paymentTimingRepository,
                kronosRepository,
                authenticatorSetupRepository,
                userRepository,
                repository,
                fieldToValidateConverter,
                errorHandler,
                defaultDailyLimit,
                level,
                analytics)
    }

    /**
     * Despite the method name, this builds an EftPaymentPresenter, which gets no request subject.
     */
    fun createPaymentConfirmPresenter(paymentModel: PaymentModel, analytics: AnalyticsTracker, uiScheduler: Scheduler): PaymentActionsPresenter =
            EftPaymentPresenter(uiScheduler, paymentModel, analytics)

    /**
     * Builds Option2Presenter with paymentModel, analytics and then uiScheduler, an order
     * different from the method's own parameters.
     */
    fun createPaymentFlowPresenter(paymentModel: PaymentModel, uiScheduler: Scheduler, analytics: AnalyticsTracker): AbstractPayeeSelectorPresenter =
            Option2Presenter(paymentModel, analytics, uiScheduler)

    fun createPaymentFlowNavigator(featureFlagManager: StateSource,
                                   paymentModel: PaymentModel,
                                   remoteConfig: PreferenceStore2,
                                   encryptedRepository: EncryptedRepository
    ): PaymentFlowNavigator {
        // Both flags are checked once here; PaymentFlow receives the feedback flag as its second
        // argument and the credit card repayment flag as its last, so swapping these two booleans
        // would compile but invert their meaning.
        val crRepaymentEnabled = featureFlagManager.isAllowed(FeatureFlag.CREDIT_CARD_REPAYMENT.key)
        val paymentsV2FeedbackEnabled = featureFlagManager.isAllowed(FeatureFlag.PAYMENTS_V2_FEEDBACK.key)
        return PaymentFlow(paymentModel, paymentsV2FeedbackEnabled, remoteConfig, encryptedRepository, crRepaymentEnabled)
    }

    fun createPaymentSubmitPresenter(
            uiScheduler: Scheduler,
            ioScheduler: Scheduler,
            paymentModel: PaymentModel,
            analytics: AnalyticsTracker,
            accountsRepository: AccountRepository,
            deviceManagementRepository: DeviceRepository,
            authenticatorSetupRepository: AuthAppProvider,
            paymentTimingRepository: TimingPaymentService,
            kronosRepository: TimeSource,
            imagePackager: ImagePackager,
            featureFlagManager: StateSource,
            userRepository: UserRepository
    ): TemplateOptionPresenter {
        // The direct-debit-for-home-loan flag is evaluated once and passed as a plain boolean.
        val feature = featureFlagManager.isAllowed(FeatureFlag.DIRECT_DEBIT_FOR_HOME_LOAN.key)
        // Unlike the other presenters, this constructor takes the shared request subject as its
        // fourth argument, after paymentModel.
        return PaymentConfirmPresenter(
                uiScheduler,
                ioScheduler,
                paymentModel,
                paymentRequestSubject,
                accountsRepository,
                authenticatorSetupRepository,
                deviceManagementRepository,
                paymentTimingRepository,
                kronosRepository,
                imagePackager,
                analytics,
                feature,
                userRepository
        )
    }

    /**
     * Pairs the navigator from createPaymentFlowNavigator with the shared request subject, so
     * steps it drives see the same request the detail and confirm presenters use.
     */
    fun createPaymentStepNavigator(paymentFlowNavigator: PaymentFlowNavigator,
                                   paymentModel: PaymentModel,
                                   analytics: AnalyticsTracker,
                                   uiScheduler: Scheduler
    ): AbstractPayeePresenter2 {
        return PaymentFlowPresenter(paymentRequestSubject, paymentFlowNavigator, paymentModel, analytics, uiScheduler)
    }
}
