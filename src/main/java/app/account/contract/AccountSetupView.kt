/*
 * Declares the calls a presenter makes on an account setup screen. They switch between loader,
 * content and empty states, fill and clear form inputs, show address, phone, alerts and errors,
 * toggle submit, and navigate home or back. The screen supplies an email stream and an MFA result
 * subject for the presenter to read. It also implements ItemDiffer.Callback over BaseItem so its
 * list items can be diffed.
 */
package app.account.contract

import android.app.Activity
import androidx.annotation.StringRes
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.user.model.Address
import io.reactivex.disposables.Disposable

interface AccountSetupView : MvpView, ItemDiffer.Callback<BaseItem<*, *>> {
    fun showLoader()
    fun showContent()
    fun showEmptyState()
    fun hideProgressDialog()

    fun clearInputs()
    fun dismissDialog()
    fun hideKeyboard()
    fun navigateToHome()
    fun navigateBack()
    fun setTitleRes(@StringRes title: Int)
    fun setDate(day: Int, month: Int, year: Int)

    fun showItems(items: ArrayList<BaseItem<*, *>>)
    fun showAddress(address: Address)
    fun showMessage(message: String)
    fun showEmailError(message: String)
    fun showAlert(title: String, message: String)
    fun showPhoneNumber2(phone: String)
    fun showConfirmation()
    fun showRetry()
    fun showSuccess()
    fun showProgressDialog(message: String?, vararg disposables: Disposable)
    fun enableSubmit()
    fun disableSubmit()

    val emailStream: reactive.subject.BehaviorSubject<String>
    val mfaResult: reactive.subject.BehaviorSubject<MfaRequestResult>
    val hostActivity: Activity
}
