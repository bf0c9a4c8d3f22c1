package app.twofa.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaRequestResult

interface MfaRequestView : MvpView {
    fun showPhoneNumber(number: String)
    fun showRequestError(message: String)
    fun onRequestComplete()
    /**
     * Takes the remaining delay in seconds.
     */
    fun setResendTimer(seconds: Int)
    fun dismissRequest()
    fun requestResults(): q10.a_2<MfaRequestResult>
    fun showDialogMessage(title: String, message: String)
    fun onRequestCancelled()
    fun finishRequest()
    fun showProgressDialog(message: String)
    /**
     * Returns q10.b_2, unlike requestResults, which returns q10.a_2.
     */
    fun resendEnabledStream(): q10.b_2<Boolean>
}
