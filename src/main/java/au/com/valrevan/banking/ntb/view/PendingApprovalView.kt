/*
 * Defines the contract between a presenter and the pending-approval screen. The presenter renders
 * a UiState that combines a PendingStatus with product, account type, expiry and customer details.
 * It can also show a titled message or close the screen. MFA submission results are read from a
 * subject that the view exposes.
 */
package au.com.valrevan.banking.ntb.view

import accountopening.OnboardingView
import au.com.valrevan.mfa.model.SubmitApplicationMfaRequestResult
import au.com.valrevan.mvp.MvpView

interface PendingApprovalView : MvpView, OnboardingView {

  enum class PendingStatus {
    ERROR_LOADING,
    PENDING_APPROVAL,
    PENDING_EV,
    PENDING_ECDD,
    PENDING_GENERIC,
    PENDING_PEGA_AND_PROCEED,
    PENDING_PEGA_AND_EXIT,
    ERROR_STATE_APPLICATION_CANCELLED,
    ERROR_STATE_APPLICATION_DECLINED,
    ERROR_STATE_APPLICATION_EXPIRED,
  }

  data class UiState(
    val status: PendingStatus?,
    val productName: String?,
    val accountType: NtbStatusPendingApprovalView.AccountType2?,
    val applicationExpiryDate: String?,
    val isExistingCustomer: Boolean
  )

  fun close()

  /**
   * Renders the [state] on the screen.
   */
  fun render(state: UiState)

  /**
   * Displays a [title] along with a [message].
   */
  fun showMessage(title: String, message: String)

  /**
   * As a BehaviorSubject, it replays its latest result to each new subscriber.
   */
  fun observeMfaResult(): reactive.subject.BehaviorSubject<SubmitApplicationMfaRequestResult>
}
