/*
 * Declares the phone verification screen with MvpView and RecoverContract. Phone input arrives as
 * an Observable, while the country extension and selectable items are pushed to the view.
 * requestMfa returns a non-null BehaviorSubject of MfaRequestResult.
 */
package recover.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import io.reactivex.Observable
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable

interface PhoneVerificationView : MvpView, RecoverContract {

    fun getPhoneInput(): Observable<String>

    fun showTitle(titleRes: String)

    fun showMessage(message: String)

    fun showTip(tip: String)

    /**
     * Any number of Disposable values may be passed, including none.
     */
    fun showProgressDialog(message: String?, vararg disposables: Disposable)

    fun hideProgressDialog()

    /**
     * performingTextCode may be null, but activityId and mfaAction must be given.
     */
    fun showConfirmation(activityId: String, mfaAction: String, performingTextCode: String?)

    fun setCountryPhoneExtension(extension: CountryPhoneExtension)

    fun showErrorMessage(resId: Int)

    fun requestMfa(): BehaviorSubject<MfaRequestResult>

    fun onConfirm()

    fun onBack()
    /**
     * The position Int is passed along with the SelectItem list.
     */
    fun showItems(position: Int, items: List<SelectItem>)
}
