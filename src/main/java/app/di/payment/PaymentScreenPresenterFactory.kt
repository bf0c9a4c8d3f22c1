/*
 * Creates the objects behind the editable payment form. The launching Intent is parsed once at
 * construction into navigation parameters. createPaymentPresenter needs a PaymentFieldConverter,
 * which createFieldConverter can supply. The presenter method reads a feature flag and extracts
 * Resources at call time, then builds an EditPaymentPresenter that it returns as
 * PaymentFormPresenter.
 */
package app.di.payment

import accounts.AccountRepository
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import app.common.PreferenceStore2
import app.common.StateSource
import app.attachment.AttachmentProvider
import app.error.ActionErrorHandler
import app.featureflags.FeatureFlag
import app.payment.validation.PaymentFieldConverter
import app.payments.PaymentModel
import app.payments2.PaymentPermissionGate
import app.time.TimeSource
import app.token.TokenProvider
import app.transaction2.TransactionRepositoryImpl
import au.com.valrevan.attachment.model.ImagePackager
import app.payment.template.EditPaymentPresenter
import app.payment.template.PaymentFormPresenter
import io.reactivex.Scheduler
import payment.navigation.BasePaymentNavigator

class PaymentScreenPresenterFactory(intent: Intent) {

    /**
     * This is parsed once, when the factory is created. Every presenter created afterwards shares
     * this single parameters object.
     */
    private val paymentIntentParams: BasePaymentNavigator = BasePaymentNavigator.fromIntent(intent)

    /**
     * Each call returns a new converter. createPaymentPresenter never calls this itself, so the
     * caller must build the converter and pass it in.
     */
    fun createFieldConverter(accountsRepository: AccountRepository,
                             permissionsRepository: PaymentPermissionGate,
                             kronosRepository: TimeSource,
                             ioScheduler: Scheduler): PaymentFieldConverter
            = PaymentFieldConverter(accountsRepository, permissionsRepository, kronosRepository, ioScheduler)

    /**
     * uiScheduler and ioScheduler are both Scheduler, so swapping them compiles silently.
     */
    fun createPaymentPresenter(uiScheduler: Scheduler,
                               ioScheduler: Scheduler,
                               paymentModel: PaymentModel,
                               transactionModel: TransactionRepositoryImpl,
                               analytics: AnalyticsTracker,
                               fieldToValidateConverter: PaymentFieldConverter,
                               accountsRepository: AccountRepository,
                               context: Context,
                               imagePackager: ImagePackager,
                               paymentChannelServiceErrorHandler: ActionErrorHandler,
                               featureFlagManager: StateSource,
                               attachmentRepository: AttachmentProvider,
                               rsaRepository: TokenProvider,
							   remoteConfigProvider: PreferenceStore2) : PaymentFormPresenter {
        // Only the Resources reach the presenter. The Context itself is not passed on.
        val resources = context.getResources()
        val intentParams = paymentIntentParams
        // The flag is read once per createPaymentPresenter call and passed as a plain Boolean. A
        // later flag change affects only presenters built afterwards, not ones already created.
        val isAdditionalInfoEnabled = featureFlagManager.isAllowed(FeatureFlag.PAYMENTS_ADDITIONAL_INFO.key)
        // Two arguments are converted above: context becomes resources, and featureFlagManager
        // becomes a Boolean. The rest pass through unchanged, with intentParams inserted after the
        // error handler.
        return EditPaymentPresenter(uiScheduler,
                ioScheduler,
                paymentModel,
                transactionModel,
                analytics,
                fieldToValidateConverter,
                accountsRepository,
                resources,
                imagePackager,
                paymentChannelServiceErrorHandler,
                intentParams,
                isAdditionalInfoEnabled,
                attachmentRepository,
                rsaRepository,
				remoteConfigProvider)
    }
}
