/*
 * Supplies one PasswordValidator to the ChangePasswordPresenter subclasses and maps its four
 * checks onto view calls. getPasswordValidator, showInvalidPassword and checkPasswordStrength all
 * use the same validator instance, so validation and on-screen feedback follow one rule set. Every
 * view update goes through view?.apply, so it is skipped while no view is attached.
 */
package app.password

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.onboarding2.ChangePasswordPresenter
import auth.errors.ServiceErrorMapper
import io.reactivex.Scheduler
import validation.PasswordRule
import validation.PasswordValidator

abstract class BasePasswordPresenter(
    analytics: AnalyticsTracker,
    userRepository: UserRepository,
    uiScheduler: Scheduler,
    errorHandler: ServiceErrorMapper,
    disclaimer: String
) : ChangePasswordPresenter(analytics, userRepository, uiScheduler, errorHandler, disclaimer) {

    private val passwordRules = PasswordValidator()

    override fun getPasswordValidator(): PasswordRule {
        return passwordRules
    }

    /**
     * Each failing rule triggers its own view callback independently, so a password that breaks
     * several rules fires several callbacks, and a password that passes all four fires none.
     */
    override fun showInvalidPassword(password: String) {
        view?.apply {
            if (!passwordRules.hasValidLength(password)) onSkip()
            if (!passwordRules.hasNoRepeatedRun(password)) onAgree()
            if (!passwordRules.hasEnoughLetters(password)) showCompletion()
            if (!passwordRules.hasNonLetter(password)) onSubmit()
        }
    }

    /**
     * Sets a fixed set of view flags regardless of any password, so calling it more than once
     * gives the same view state.
     */
    override fun showRules() {
        view?.apply {
            setRequired(false)
            setChecked(true)
            setVisible(true)
            setEnabled(true)
            setOptional(true)
            setEditable(false)
            setSwitchOn(false)
        }
    }

    /**
     * Passes each rule result to a separate view setter, so every call refreshes all four setters,
     * with true meaning that rule currently passes.
     */
    override fun checkPasswordStrength(password: String) {
        view?.apply {
            setProgressVisible(passwordRules.hasValidLength(password))
            setReadOnly(passwordRules.hasNoRepeatedRun(password))
            setLoadingState(passwordRules.hasEnoughLetters(password))
            setSubmitEnabled(passwordRules.hasNonLetter(password))
        }
    }

}
