/*
 * Declares the multi-factor screen, joining MvpView with the RecoverContract error and completion
 * calls. The entered code arrives as an Observable from getCodeStream, while validity and
 * confirmation are polled through isValid and isConfirmed. The other methods set widget state,
 * show dialogs and progress, and report user actions such as onAgree, onDecline and onSkip.
 */
package recover.view

import android.app.Activity
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import io.reactivex.Observable
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable

/**
 * requestMfa returns an BehaviorSubject of MfaRequestResult. getHostActivity hands out an Activity from the
 * view.
 */
interface MfaView : MvpView, RecoverContract {
    fun isValid(): Boolean
    fun showMessage(message: String)
    fun isConfirmed(): Boolean
    fun getCodeStream(): Observable<String>
    fun onResume2()
    fun getHostActivity(): Activity
    /**
     * The BehaviorSubject is nullable here, unlike in PhoneVerificationView.requestMfa, so callers
     * must handle null.
     */
    fun requestMfa(): BehaviorSubject<MfaRequestResult>?
    fun showError(title: String, message: String)
    fun showCompletion()
    fun showSpinner()

    fun setEnabled(enabled: Boolean)

    fun setReadOnly(readOnly: Boolean)

    fun showTitle(title: String)

    fun setVisible(visible: Boolean)

    fun showUsername(username: String)

    fun showDialog(title: String, message: String)

    fun setProgressVisible(visible: Boolean)

    fun setSwitchOn(isOptional: Boolean)

    fun setEditable(editable: Boolean)

    fun setOptional(optional: Boolean)

    fun setSubmitEnabled(enabled: Boolean)

    fun setChecked(checked: Boolean)

    fun showNext()

    /**
     * Unlike the other showProgressDialog declarations, the String here is named titleRes and the
     * Disposable values message. Callers pass them by position.
     */
    fun showProgressDialog(titleRes: String?, vararg message: Disposable)

    fun hideProgressDialog()

    fun showSummary()

    fun setRequired(required: Boolean)

    fun setLoadingState(loadingState: Boolean)

    fun showErrorRes(resId: Int)

    /**
     * Username and password are passed to the view as plain Strings.
     */
    fun showCredentials(username: String, password: String)

    fun onAgree()
    fun onConfirm()
    fun showRetry()
    fun onSkip()
    fun onContinue()
    fun onSubmit()
    fun onClose()
    fun onBack()
    fun onDecline()
    fun resetStrengthMeter()
    fun resetRuleHints()
    fun clearValidationError()
    fun showEmptyPasswordError()
    /**
     * Takes a title and a detail, while showEmptyPasswordError takes no arguments.
     */
    fun showPasswordError(title: String, detail: String)
}
