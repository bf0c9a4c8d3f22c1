/*
 * Describes the screen for entering a payee by BSB and account number, as the presenter drives it.
 * It has show and hide calls for progress, BSB search, per-field success and error states and
 * dialogs, plus setters that fill in BSB, payee and account values. User input comes back as
 * BehaviorSubject streams for BSB, account name and account number, and onViewReady comes from
 * PayeeViewBase.
 */
package app.payments.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payee.model.Bsb
import au.com.valrevan.repository.payment.model.Payee
import reactive.subject.BehaviorSubject

interface BsbAccountView : MvpView, PayeeViewBase {

    val bsb: BehaviorSubject<String>

    fun showProgress()

    fun hideLoading()

    fun hideBsbSearch()

    fun showBsbSearch()

    fun showAccountNameHint(hint: String)

    fun showBsbSuccess()

    fun showBsbError(message: String)

    fun hideBsbError()

    fun hideAccountNameSuccess()

    fun showAccountNameSuccess()

    fun showAccountNameError(message: String)

    fun hideAccountNumberError()

    fun showAccountNumberError(message: String)

    fun showMessage(message: String)

    fun showError()

    fun dismissDialog()

    fun clearBsbFields()

    fun setAccountNumber(number: String)

    fun clearPayeeFields()

    fun setBsbEnabled(enable: Boolean)

    fun showBsb(bsb: Bsb)

    fun showPayeeCount(count: Int)

    fun showPayee(payee: Payee)

    fun showAccountNameValue(value: String)

    fun showPayeeAccount(payee: Payee, accountNumber: String?)

    fun showPayeeBsb(payee: Payee, bsb: String?)

    fun bsbChanges(): BehaviorSubject<String>

    fun accountNameChanges(): BehaviorSubject<String>

    fun accountNumberChanges(): BehaviorSubject<String>

    /**
     * These four queries let the presenter ask the view for its own field checks before it acts.
     */
    fun isBsbValid(): Boolean

    fun isBsbFormatValid(): Boolean

    fun isAccountNumberValid(): Boolean

    fun isAccountNameValid(): Boolean
}
