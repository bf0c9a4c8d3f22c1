/*
 * Describes a PayID payee screen to its presenter. Typed input arrives through the payId
 * BehaviorSubject, and isPayIdValid lets the presenter check it. The other calls toggle loading,
 * not-found, error and success states, render lookup results as BaseItem lists, and confirm or
 * report a saved payee. onViewReady is inherited from PayeeViewBase.
 */
package app.payments.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.payment.model.Payee
import reactive.subject.BehaviorSubject

interface PayIdView : MvpView, PayeeViewBase {

    val payId: BehaviorSubject<String>

    val isPayIdValid: Boolean

    fun showProgress()

    fun hideLoading()

    fun showPayIdLoading()

    fun hidePayIdLoading()

    fun showPayIdSearch()

    fun showPayee(payee: Payee)

    fun showPayIdItems(items: ArrayList<BaseItem<*, *>>)

    fun hideKeyboard()

    fun showMessage(message: String)

    fun showError()

    fun showPayIdSuccess()

    fun showPayIdNotFound()

    fun hidePayIdNotFound()

    fun clearPayeeFields()

    fun clearPayIdFields()

    fun dismissDialog()

    fun showPayIdError(message: String)

    fun hidePayIdError()

    fun showPayeeConfirmation(payee: Payee, isTransferPayee: Boolean)

    fun showPayeeSaved(payee: Payee)

    fun showPayIdHint(hint: String)

    fun showPayIdValue(value: String)

    fun showPayIdPayee(payee: Payee)

    fun hidePayIdPayee()
}
