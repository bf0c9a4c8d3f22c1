/*
 * MVP view contract for an MFA code request screen. A presenter shows the phone number, errors,
 * dialog messages and a resend timer in seconds, and ends the request by completing, cancelling,
 * dismissing or finishing it. Results and resend availability are exposed as subjects.
 */
package app.twofa.view

import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaRequestResult

interface MfaRequestView : MvpView {
    fun showPhoneNumber(number: String)
    fun showRequestError(message: String)
    fun onRequestComplete()
    fun setResendTimer(seconds: Int)
    fun dismissRequest()
    fun requestResults(): reactive.subject.BehaviorSubject<MfaRequestResult>
    fun showDialogMessage(title: String, message: String)
    fun onRequestCancelled()
    fun finishRequest()
    fun showProgressDialog(message: String)
    /**
     * Returns reactive.subject.PublishSubject, unlike requestResults, which returns reactive.subject.BehaviorSubject.
     */
    fun resendEnabledStream(): reactive.subject.PublishSubject<Boolean>
}
