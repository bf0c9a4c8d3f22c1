/*
 * MVP view contract for the main MFA flow. Callers drive it through navigation buttons, progress
 * dialogs, the SMS, rolling-code, push and question challenges, errors, soft lock, status screens
 * and the authenticator launch. Nearly every method pushes display state one way. Only
 * isCodeEntered, isRetryAllowed and getActivity return a value to the caller.
 */
package mfa

import android.app.Activity
import app.status.fragment.BaseStatusFragment
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaQuestions
import com.valrevan.service.api.mfa.MfaService
import java.io.Serializable
import io.reactivex.disposables.Disposable

interface MfaScreenView : MvpView {
    fun setQuestionEnabled(message: String?, showLogin: Boolean)
    fun showRetryMessage()
    fun setNavigationButton(button: NavigationButton)
    fun showFieldError(title: String, message: String)

    fun finishScreen()
    fun showMethodSelection()

    /**
     * Takes a nullable description plus any number of RxJava Disposables, including none at all.
     */
    fun showProgressDialog(description: String?, vararg disposables: Disposable)
    fun hideProgressDialog()

    fun showSuccess()
    fun showDialog(message: String, phoneNumber: String)
    fun showLockedScreen()

    fun showLoading()
    fun showNoAuthenticatorFound()

    fun showSmsChallenge()
    fun showRollingCodeChallenge()

    fun hideKeyboard()
    fun showKeyboard()

    fun showContent()
    fun showPushChallenge()
    fun showWaitingForAuthenticator()

    fun showChallenge(type: MfaService.ChallengeType, message: String)
    fun showQuestions(mfaQuestions: MfaQuestions)

    fun showRollingCodeError(message: String)
    fun showDeclined(title: String)

    fun showDeviceHealthWarning(isShowing: Boolean)
    fun isCodeEntered(): Boolean

    fun showPayload(payload: Serializable)

    fun showInfo(message: String)
    fun showToast(phoneNumber: String)
    fun launchAuthenticator(activityId: String, mac: String, mfaAction: String)
    fun showWarning(message: String)
    fun showNotice(destination: String, username: String?)

    fun showMessage(title: String, message: String)
    fun isRetryAllowed(): Boolean
    fun showSoftLock(softlockExpiryMs: Long, lastOtpSendTime: Long)
    fun showStatusScreen(statusData: BaseStatusFragment.StatusData, animate: Boolean)
    fun showSkipDialog()
    fun getActivity(): Activity

    /**
     * Because animated defaults to false, callers that pass only a title get the non-animated
     * change. The title itself may be null.
     */
    fun setScreenTitle(title: String?, animated: Boolean = false)

    /**
     * Passed to setNavigationButton: a back arrow or a close button.
     */
    enum class NavigationButton {
        BACK, CLOSE
    }
}
