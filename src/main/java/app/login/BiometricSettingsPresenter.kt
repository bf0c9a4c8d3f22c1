/*
 * Drives a PinView's biometric settings: attaching checks the biometric state, then shows either a
 * configured disclaimer message or the biometric prompt. Enable, disable and reset calls go to
 * UserRepository as streams observed on uiScheduler and subscribed with the analytics tracker, and
 * their callbacks update the view. Every view call goes through the nullable view, so it does
 * nothing while no view is attached.
 */
package app.login

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.common.PreferenceStore2
import app.pin.PinView
import au.com.valrevan.repository.disclaimer.model.Disclaimers
import io.reactivex.Scheduler

class BiometricSettingsPresenter(private val userModel: UserRepository,
                                 private val analytics: AnalyticsTracker,
                                 private val uiScheduler: Scheduler,
                                 private val remoteConfig: PreferenceStore2,
                                 private val disclaimerPinKey: String,
                                 isBiometricEnabled: Boolean,
                                 isBiometricLoginAllowed: Boolean,
                                 dialogTitle: String?,
                                 dialogMessage: String?) : BiometricPresenterBase(isBiometricEnabled, isBiometricLoginAllowed, dialogTitle, dialogMessage) {


    override fun disableBiometricLogin() {
        userModel.disableBiometric()
                .observeOn(uiScheduler)
                .subscribe(analytics)
    }

    /**
     * The callback turns the keypad off, and observeOn makes it run on uiScheduler.
     */
    override fun enableBiometricLogin() {
        userModel.enableBiometric()
                .observeOn(uiScheduler)
                .subscribe(analytics) { view?.setKeypadEnabled(false) }
    }

    /**
     * This acts only when the constructor flag is on: if the repository reports biometric already
     * set up, the compromised dialog is shown; otherwise the keypad toggle is refreshed if
     * biometric login is possible.
     */
    private fun promptBiometricIfEnabled() {
        if (isBiometricEnabled) {
            if (userModel.isBiometricSetUp()) {
                view?.showBiometricCompromisedDialog()
            } else if (userModel.canLoginWithBiometric()) {
                updateBiometricToggle()
            }
        }
    }


    private fun loadDisclaimerPin(){
        var scrubPinMessage: String?
        try {
            val configDisclaimer = remoteConfig.get(Disclaimers::class.java, disclaimerPinKey)
            scrubPinMessage = configDisclaimer?.pin
        } catch (e: Exception) {
            // Any exception while reading the config is passed to timber.log.Timber.a.d and swallowed, and
            // the code falls back to the biometric prompt.
            timber.log.Timber.e(e)
            scrubPinMessage = null
        }
        // Null or whitespace-only text such as "  " counts as no message, so the biometric prompt
        // is shown instead.
        val isScrubPin = scrubPinMessage != null && !scrubPinMessage.isBlank()
        // When biometric is enabled, the prompt is shown even if a disclaimer is configured.
        if (!isBiometricEnabled && isScrubPin){
            view?.showMessage(scrubPinMessage!!)
        } else{
            view?.showBiometricPrompt()
        }

    }


    fun updateBiometricToggle() {
        // The keypad is enabled exactly when the repository reports biometric as enabled.
        view?.setKeypadEnabled(isBiometricSetupComplete())
    }

    fun isBiometricSetupComplete(): Boolean {
        return userModel.isBiometricEnabled()
    }

    private fun showBiometricError() {
        view?.clearPin()
    }

    fun enableBiometricLoginAndRefresh() {
        userModel.enableBiometric()
                .observeOn(uiScheduler)
                .subscribe(analytics) { showBiometricError() }
    }

    override fun isBiometricLoginAvailable(): Boolean {
        return isBiometricEnabled && userModel.canLoginWithBiometric()
    }

    override fun resetBiometric() {
        userModel.resetBiometric()
                .observeOn(uiScheduler)
                .subscribe(analytics, true)
        // The header updates right away, without waiting for the reset stream to finish.
        view?.updateHeader(dialogTitle, isBiometricLoginAllowed)
    }

    override fun onAttach(view: PinView) {
        super.onAttach(view)
        promptBiometricIfEnabled()
        loadDisclaimerPin()
    }

    override fun handleLoginClick() {
        // With biometric enabled, the pin is cleared in the callback after enabling reports back;
        // otherwise it is cleared at once.
        if (isBiometricSetupComplete()) {
            enableBiometricLoginAndRefresh()
        }else {
            view?.clearPin()
        }
    }

}
