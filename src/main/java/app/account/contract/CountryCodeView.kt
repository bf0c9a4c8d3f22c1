/*
 * Declares what a presenter drives on a country dialling-code screen: filling a country spinner
 * and setting its selected index, and showing the chosen country's name, dial code, flag and phone
 * hint. It also covers reporting errors, snackbars and progress. Phone input arrives as an
 * Observable, and the screen exposes an MFA result subject and its host Activity to the presenter.
 */
package app.account.contract

import android.app.Activity
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface CountryCodeView : MvpView {
    fun showCountries(spinnerPosition: Int, selectedPosition: List<SelectItem>)
    fun setCountryIndex(phoneCountryIndex: Int)

    fun showNameAndCode(name: String, code: String)
    fun showDialCode(code: String)
    fun showFlag(flagUrl: String)
    fun showPhoneHint(phoneHint: String)
    fun showProgressDialog(message: String?, vararg disposables: Disposable)
    fun hideProgressDialog()

    fun hideLoading()
    fun showPhoneNumber2(phone: String)
    fun showSnackBarMessage(message: String)
    fun showSpinner()
    fun showCountryError(message: String)
    fun hideSpinner()
    fun showSelectedCountry(selectedCountry: CountryPhoneExtension)

    val phoneStream: Observable<String>
    val mfaResult: reactive.subject.BehaviorSubject<MfaRequestResult>
    val hostActivity: Activity
}
