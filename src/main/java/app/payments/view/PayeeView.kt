/*
 * Describes a biller payee screen to its presenter. The payee name is read as a plain String
 * property, while the biller code is exposed as BehaviorSubjects through getBillerCode and
 * billerCodeChanges. isPayeeValid and isBillerValid report validation. The remaining calls drive
 * loading, biller search, hints, errors, saved-payee feedback and dialog dismissal.
 */
package app.payments.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payee.model.Biller
import au.com.valrevan.repository.payment.model.Payee
import reactive.subject.BehaviorSubject

interface PayeeView : MvpView, PayeeViewBase {

    val payeeName: String

    val isPayeeValid: Boolean

    val isBillerValid: Boolean

    fun showProgress()

    fun hideLoading()

    fun showBillerLoading()

    fun showPayeeCount(count: Int)

    fun showBiller(biller: Biller)

    fun showPayee(payee: Payee)

    fun showPayeeDetails(payee: Payee)

    fun showBillerSearch()

    fun hideBillerSearch()

    fun hideKeyboard()

    fun showMessage(message: String)

    fun showError()

    fun showPayeeNameHint(hint: String)

    fun clearPayeeFields()

    fun showPayeeNameError(message: String)

    fun showBillerCodeError(message: String)

    fun hideBillerCodeError()

    fun showPayeeNickname(nickname: String)

    fun showReference(reference: String)

    fun showPayeeSaved(payee: Payee)

    fun dismissDialog()

    fun getBillerCode(): BehaviorSubject<String>

    fun billerCodeChanges(): BehaviorSubject<String>
}
