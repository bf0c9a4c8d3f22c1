package mfa

import android.app.Activity
import app.status.fragment.BaseStatusFragment
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaQuestions
import com.valrevan.service.api.mfa.MfaService
import java.io.Serializable
import io.reactivex.disposables.Disposable

/**
 * The presenter drives the whole MFA screen through this contract, so implementations must supply
 * every method.
 */
interface MfaScreenView : MvpView {
    fun messageUpdate(it: String, animated: Boolean)
    fun showRetryMessage()
    fun setExitAction(action: NavigationAction)
    fun showFieldError(mfaField: String, errorMessage: String)

    fun closeScreen()
    fun goBack()

    /**
     * disposables is vararg, so the dialog can be shown with none passed.
     */
    fun showProgressDialog(description: String, vararg disposables: Disposable)
    fun hideProgressDialog()

    fun showSuccess()
    fun showDialog(title: String, message: String)
    fun showLockedScreen()

    fun showLoading()
    fun dismissLoading()

    fun clearErrors()
    fun clearInputs()

    fun hideKeyboard()
    fun showKeyboard()

    fun showContent()
    fun showEmptyState()

    fun showChallenge(type: MfaService.ChallengeType, message: String?)
    fun showQuestions(mfaQuestions: MfaQuestions)

    fun showHint(hint: String)
    fun showSubtitle(subtitle: String?)

    fun setLoading(isShowing: Boolean)
    fun isCodeEntered(): Boolean

    fun showPayload(payload: Serializable)

    fun showInfo(title: String)
    fun showToast(message: String)
    fun showDetails(title: String, desc: String, description: String)
    fun showWarning(description: String)
    fun showNotice(title: String)

    fun showMessage(title: String, desc: String)
    fun showError()
    fun isRetryAllowed(): Boolean
    fun showCountdown(remainSeconds: Long, lifetimeSeconds: Long)
    fun setOptionSelected(mfaOption: BaseStatusFragment.StatusData?, isSelected: Boolean)
    fun showSkipDialog()
    fun showAnswerError(question: String, errorMessage: String)
    fun getContextActivity(): Activity

    /**
     * Overrides cannot redeclare the default, so animated is false whenever callers omit it.
     */
    fun setTitle(title: String?, animated: Boolean = false)

    /**
     * Passed to setExitAction; the two values mirror goBack and closeScreen.
     */
    enum class NavigationAction {
        BACK, CLOSE
    }
}
