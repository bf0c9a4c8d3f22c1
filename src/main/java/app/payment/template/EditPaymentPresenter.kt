/*
 * Presenter for a payment screen that works on an existing payment request and drives a
 * PaymentMfaView on top of PaymentPresenter. When the screen loads, it fetches the current request
 * from paymentManager and deletes it remotely. It then replaces the progress dialog with either a
 * success screen or an error prompt. Submissions go to editPaymentRequest with a token from
 * rsaRepository. applyState turns a numeric state into button and toolbar labels plus a progress
 * icon. Every view call is skipped while no view is attached.
 */
package app.payment.template

import android.content.Intent
import android.content.res.Resources
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.attachment.AttachmentProvider
import au.com.afg.R
import au.com.valrevan.attachment.model.ImagePackager
import au.com.valrevan.payment.view.activity.EnterAmountDescriptionActivity
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.PaymentTemplateDto
import app.common.PreferenceStore2
import app.error.ActionErrorHandler
import payment.navigation.BasePaymentNavigator
import io.reactivex.Scheduler
import io.reactivex.Single
import app.payments.PaymentModel
import app.token.TokenProvider
import app.transaction2.TransactionRepositoryImpl
import app.payment.PaymentMfaView
import app.payment.validation.PaymentFieldConverter

class EditPaymentPresenter(uiScheduler: Scheduler,
                           ioScheduler: Scheduler,
                           paymentModel: PaymentModel,
                           transactionModel: TransactionRepositoryImpl,
                           analytics: AnalyticsTracker,
                           fieldToValidateConverter: PaymentFieldConverter,
                           accountsRepository: AccountRepository,
                           resources: Resources,
                           imagePackager: ImagePackager,
                           errorHandler: ActionErrorHandler,
                           paymentNavigator: BasePaymentNavigator,
                           additionalInfoEnabled: Boolean,
                           attachmentRepository: AttachmentProvider,
                           rsaRepository: TokenProvider,
                           remoteConfigProvider: PreferenceStore2)
    : PaymentPresenter(uiScheduler, ioScheduler, paymentModel, transactionModel, analytics, fieldToValidateConverter,
        accountsRepository, resources, imagePackager, errorHandler, paymentNavigator, additionalInfoEnabled,
        attachmentRepository, rsaRepository, remoteConfigProvider) {

    /**
     * Null until the first getPaymentCallback call, then reused for the presenter's lifetime.
     */
    private var validateFields: PaymentValidity? = null

    override fun onAttach(view: PaymentMfaView) {
        // The base attach runs first so view is available before the step label and progress icon
        // are set.
        super.onAttach(view)
        view.apply {
            setStep(R.string.delete)
            updateProgress(R.drawable.ic_one_ui_back_24)
        }
    }

    /**
     * Shows a progress dialog, then chains getPaymentRequest into deletePaymentRequestRemote.
     * toSingleDefault carries the request through and ignoreElement drops it, so only completion
     * or failure reaches the UI thread. A null paymentManager throws at the !! before anything is
     * subscribed.
     */
    override fun onPaymentScreenLoaded() {
        view?.showProgressDialog(null)

        // Delete the request remotely, then only wait for completion
        paymentManager!!.getPaymentRequest()
                .flatMap { paymentRequest -> paymentModel.deletePaymentRequestRemote(paymentRequest).toSingleDefault(paymentRequest) }
                .ignoreElement()
                .observeOn(mUiScheduler)
                .subscribe(analytics, onError = { throwable ->
                    view?.run {
                        // The dialog is hidden before the error handler's message for the
                        // throwable is shown.
                        hideProgressDialog()
                        showTokenPrompt(mErrorHandler.getErrorMessage(throwable))
                    }
                }) {
                    // On completion the same dialog is dismissed and the success screen shown.
                    view?.run {
                        hideProgressDialog()
                        showSuccessScreen()
                    }
                }
    }

    /**
     * Only clears the form; nothing else happens here.
     */
    override fun onShowDisclaimers() {
        view?.apply {
            resetForm()
        }
    }

    /**
     * Editing replaces creation: the current token from rsaRepository is sent with the request.
     */
    override fun createPaymentRequest(paymentRequest: PaymentRequest): Single<PaymentRequest> {
        return paymentModel.editPaymentRequest(rsaRepository.getToken(), paymentRequest)
    }

    /**
     * Builds the validity object once and caches it. Amount is valid unless
     * paymentNavigator.paymentType is exactly "bpay". Overall validity is fixed true, both account
     * checks are fixed false, and additional info is reported hidden.
     */
    override fun getPaymentCallback(): PaymentValidity {
        if (validateFields == null) {
            validateFields = object : PaymentValidity {
                override fun isAmountValid(): Boolean {
                    val isBpay = "bpay" == paymentNavigator.paymentType
                    return !isBpay
                }

                override fun isValid(): Boolean {
                    return true
                }

                override fun isFromAccountValid(): Boolean {
                    return false
                }

                override fun isToAccountValid(): Boolean {
                    return false
                }

                override val isAdditionalInfoVisible: Boolean
                    get() = false
            }
        }
        return validateFields!!
    }

    /**
     * Does nothing without an attached view. Each state picks a button label and a toolbar label,
     * sets the progress icon and performs at most one extra view action. Any other value throws
     * IllegalArgumentException.
     */
    override fun applyState(state: Long) {
        if (view != null) {
            val buttonLabelResource: Int
            val toolbarLabelResource: Int

            when (state) {
                100L -> {
                    buttonLabelResource = R.string.edit_payment_action_pay
                    toolbarLabelResource = R.string.edit_payment_toolbar_pay
                    view!!.updateProgress(R.drawable.ic_one_ui_back_24)
                    view!!.hideFields()
                }

                101L -> {
                    buttonLabelResource = R.string.edit_payment_action_confirm
                    toolbarLabelResource = R.string.edit_payment_toolbar_confirm
                    view!!.updateProgress(R.drawable.ic_one_ui_back_24)
                    view!!.showRetryPrompt()
                }

                102L -> {
                    // Dual authorisation wins first, then any scheduleType other than "immediate",
                    // else the plain receipt title; a null paymentRequest falls through to the
                    // plain receipt.
                    toolbarLabelResource = if (paymentRequest?.isDualAuth() == true) {
                        R.string.payment_dual_auth_required_title_edit
                    } else if (paymentRequest != null && paymentRequest!!.scheduleType != "immediate") {
                        R.string.payment_toolbar_receipt_scheduled
                    } else {
                        R.string.payment_toolbar_receipt
                    }

                    buttonLabelResource = R.string.edit_payment_action_receipt
                    view!!.showEmptyList()
                    view!!.updateProgress(R.drawable.ic_one_ui_close_24)
                }

                103L -> {
                    buttonLabelResource = R.string.edit_payment_action_error
                    toolbarLabelResource = R.string.payment_toolbar_unsuccessful
                    view!!.updateProgress(R.drawable.ic_one_ui_close_24)
                }

                else -> throw IllegalArgumentException("state " + state + " not supported yet")
            }

            // The button label goes to showSubtitle and the toolbar label to showTokenError, both
            // resolved to text through the view.
            view!!.showSubtitle(view!!.getResourceString(buttonLabelResource))
            view!!.showTokenError(view!!.getResourceString(toolbarLabelResource))
        }
    }

    /**
     * Opens EnterAmountDescriptionActivity from the view's host activity, with extras built from
     * the template and navigator; skipped when detached.
     */
    override fun showTemplateDetails(paymentTemplateDto: PaymentTemplateDto) {
        view?.also {
            val intent = Intent(it.hostActivity, EnterAmountDescriptionActivity::class.java)
            intent.putExtras(
                    BasePaymentNavigator.createBundle(paymentTemplateDto, it.hostActivity,
                            paymentNavigator))
            it.openIntent(intent)
        }
    }

    companion object {

        private val TAG = "EditPaymentPresenter"
    }
}
