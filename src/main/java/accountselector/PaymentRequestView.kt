/*
 * View contract for a payment request screen. The presenter pushes a full PaymentUiState snapshot
 * through render and uses separate calls for dialogs, progress, the account selector, payment
 * confirmation and navigation. For MFA, it calls launchMfaChallenge and gets results from the
 * subject returned by getMfaResultStream.
 */
package accountselector

import android.app.Activity
import android.content.res.Resources
import android.view.View
import app.payment.flow.HasActivityLauncher
import au.com.valrevan.mfa.model.PaymentMfaRequestResult
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.transaction.model.AddAttachmentDto

interface PaymentRequestView : MvpView, HasActivityLauncher {

    /**
     * balance is nullable, so an account can be shown without one; UiToAccount has the same shape.
     */
    data class UiFromAccount(
        val name: String,
        val accountNumber: String,
        val balance: String?,
        val iconId: Int
    )

    data class UiToAccount(
        val name: String,
        val accountNumber: String,
        val balance: String?,
        val iconId: Int
    )

    fun getMfaResultStream(): reactive.subject.BehaviorSubject<PaymentMfaRequestResult>

    /**
     * Holds everything the screen shows as one value, so each render call describes the whole
     * screen. Optional values are nullable, and each validation error sits in its own nullable
     * string. confirmationText is an Int, unlike the other text fields, which are Strings.
     */
    data class PaymentUiState(
        val title: String,
        val amount: String?,
        val description: String?,
        val fromAccount: UiFromAccount?,
        val toAccount: UiToAccount?,
        val payee: Payee?,
        val eftCode: String?,
        val paymentFrequency: String?,
        val payingWhen: String?,
        val arrivingWhen: String?,
        val untilWhen: String?,
        val paymentType: String?,
        val isAdditionalInfoEnabled: Boolean,
        val isAdditionalInfoVisible: Boolean,
        val crn: String?,
        val category: String?,
        val notes: String?,
        val isTaxRelated: Boolean,
        val isInternalTransfer: Boolean,
        val fromAccountId: String?,
        val attachments: List<AddAttachmentDto>,
        val disclaimer: String?,
        val isShowConfirmDialog: Boolean,
        val confirmationText: Int,
        val amountError: String?,
        val fromAccountError: String?,
        val toAccountError: String?,
        val whenError: String?
    )

    fun render(state: PaymentUiState)
    fun showError(title: String, message: String)
    fun showMessage(message: String)
    /**
     * Accepts any number of disposables, including none, passed in alongside the optional message.
     */
    fun showProgressDialog(message: String?, vararg disposables: io.reactivex.disposables.Disposable)
    /**
     * Takes the selected account's name, number and optional balance, together with the View the
     * selector is opened from.
     */
    fun showAccountSelector(selectedAccountName: String, selectedAccountNumber: String, selectedAccountBalance: String?, view: View)
    fun showPaymentConfirmation(paymentRequest: PaymentRequest, paymentDescription: String?)
    fun navigateToNextStep()
    fun showErrorDialog(title: String?, message: String)
    fun getResources(): Resources
    fun hideProgressDialog()
    fun launchMfaChallenge(activityId: String, mfaAction: String)
    fun getHostActivity(): Activity
}
