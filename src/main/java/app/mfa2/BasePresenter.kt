/*
 * Declares seventeen abstract callbacks that a concrete MFA presenter implements. It adds no
 * fields, bodies or call order of its own, and its type parameter ties every subclass to an
 * MfaScreenView.
 */
package app.mfa2

import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.mfa.model.MfaAnswers
import com.valrevan.service.api.mfa.MfaService.ChallengeType
import mfa.MfaScreenView

/**
 * Base for presenters bound to MfaScreenView; the challenge screen and its fragments drive the
 * challenge through these members.
 */
abstract class BasePresenter : Presenter<MfaScreenView>() {
    abstract fun submitAnswers(answers: MfaAnswers)
    abstract fun logout()
    abstract fun onReview()
    abstract fun onCancel()
    abstract fun onLogoutConfirmed()
    abstract fun onContentRequested()
    abstract fun onRetry()
    abstract fun onTriggerChallenge()
    abstract fun onSuccess()
    /**
     * Only the result code arrives here; no request code or result data is passed on.
     */
    abstract fun onActivityResult(resultCode: Int)
    abstract fun submitRollingCode(code: String)
    abstract fun onSessionExpired(message: String?, onBiometric: Boolean)
    abstract fun submitSmsCode(code: String)
    abstract fun onTimeRangeRetry()
    abstract fun onSwitchedMfaMethod(challengeType: ChallengeType)
    abstract fun onRetryChallenge()
    abstract fun onBackPressed()
}
