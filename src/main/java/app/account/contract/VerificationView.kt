/*
 * Declares what a presenter drives on a code verification screen: title, date, submit enabling,
 * item lists, keyboard, alerts, code errors, a sent notice and a progress dialog. The screen
 * pushes entered codes through codeStream and holds the MFA result subject the presenter works
 * with. It implements ItemDiffer.Callback so its item list can be diffed.
 */
package app.account.contract

import android.app.Activity
import androidx.annotation.StringRes
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface VerificationView : MvpView, ItemDiffer.Callback<BaseItem<*, *>> {
    fun setTitleRes(@StringRes title: Int)
    fun setDate(day: Int, month: Int, year: Int)
    fun setSubmitEnabled(isEnabled: Boolean)

    fun showContent()
    fun showItemList(items: ArrayList<BaseItem<*, *>>)

    fun showAlert(title: String, message: String)
    fun showKeyboard()
    fun hideKeyboard()
    fun showPhoneNumber2(phone: String)
    fun showSnackBarMessage(message: String)
    fun showCodeError(message: String)
    fun showVerificationSent()
    fun showProgressDialog(message: String?, vararg disposables: Disposable)
    fun hideProgressDialog()

    val hostActivity: Activity
    /**
     * Code input is a io.reactivex.Observable, while mfaResult uses the reactive.subject.BehaviorSubject type.
     */
    val codeStream: Observable<String>
    val mfaResult: reactive.subject.BehaviorSubject<MfaRequestResult>
}
