package recover.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import p00.o_2
import reactive.subject.a_2
import s00.c_2

/**
 * Phone-number step of the recover flow. It also takes the error-dialog, screen-opening and
 * completion callbacks from RecoverContract.
 */
interface PhoneVerificationView : MvpView, RecoverContract {

    fun getPhoneInput(): o_2<String>

    fun showTitle(titleRes: String)

    fun showMessage(message: String)

    fun showTip(tip: String)

    /**
     * Any number of c_2 values may be passed, including none.
     */
    fun showProgressDialog(message: String, vararg disposables: c_2)

    fun hideProgressDialog()

    fun showConfirmation(title: String, message: String, contents: String)

    fun setCountryPhoneExtension(extension: CountryPhoneExtension)

    fun showErrorMessage(resId: Int)

    fun requestMfa(): a_2<MfaRequestResult>

    fun onConfirm()

    fun onBack()
    fun showItems(position: Int, items: List<SelectItem>)
}
