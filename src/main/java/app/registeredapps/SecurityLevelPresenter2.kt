/*
 * Drives two streams: the one-shot load and save calls to the data source, and the view's
 * long-lived MFA result stream, which is subscribed on attach. A save either succeeds at once, or
 * fails with an MFA action that the view runs and that later completes through the MFA result
 * stream. onLevelSaved is the one place that moves pendingLevel into currentLevel, tracks the
 * analytics event and updates the view.
 */
package app.registeredapps

import analytics.AnalyticsTracker
import analytics.events.SecurityStepUpEnhancedEvent
import analytics.events.SecurityStepUpParanoidEvent
import analytics.events.SecurityStepUpStandardEvent
import app.error.BaseErrorHandler
import app.mfa.MfaActivityAction
import app.security.view.SecurityPreferenceView
import au.com.afg.securitysettings.R
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.widget.ToastHelper
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDto.Companion.SecurityLevelName
import io.reactivex.Scheduler
import securitysettings.data.SecuritySettingsDataSource

/**
 * Security level (step-up) screens: loads the customer's level, follows the level picked on the
 * screen and saves it, through an MFA challenge when the service asks for one.
 * showLevelChange gets the picked level first and the saved level second.
 */
class SecurityLevelPresenter2(
    private val securitySettingsRepository: SecuritySettingsDataSource,
    private val errorHandler: BaseErrorHandler,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : SecurityLevelPresenter() {

    /**
     * The level last loaded or saved, null until the first load succeeds.
     */
    @SecurityLevelName
    private var currentLevel: String? = null

    /**
     * The level sent for saving while its MFA challenge is open.
     */
    @SecurityLevelName
    private var pendingLevel: String? = null

    override fun onAttach(view: SecurityPreferenceView) {
        super.onAttach(view)
        // Subscribing on every attach lets an MFA challenge started by a save report its outcome
        // back to this presenter.
        subscribeMfaResult(view)
        loadSecurityLevel()
    }

    override fun onClose() {
        view?.close()
    }

    override fun onSecurityLevelSelected(@SecurityLevelName securityLevel: String) {
        // Before a level has loaded there is nothing to compare with, so a pick is ignored. The
        // third argument is false here and true only right after a load.
        currentLevel?.let { view?.showLevelChange(securityLevel, it, false) }
    }

    override fun onSecurityLevelChanged(@SecurityLevelName securityLevel: String) {
        // Set before the request, so that both a direct success and a later MFA success can find
        // the level to commit.
        pendingLevel = securityLevel
        securitySettingsRepository.setSecurityPreference(SECURITY_LEVEL_KEY, securityLevel)
            .observeOn(uiScheduler)
            .doOnSubscribe { view?.showProgressBar() }
            .doFinally { view?.hideProgressBar() }
            .subscribe(
                analytics,
                onError = {
                    if (it is MfaActivityAction) {
                        // The outcome comes back through the view's MFA result stream.
                        view?.showPreferencePair(it.activityId, it.mfaAction)
                    } else {
                        // A plain failure drops the pending level, while an MFA action keeps it
                        // for the MFA result.
                        pendingLevel = null
                        showError(it)
                    }
                },
                onSuccess = { onLevelSaved() }
            )
    }

    override fun refresh() {
        loadSecurityLevel()
    }

    private fun loadSecurityLevel() {
        // A failed load shows its message as the screen title and leaves currentLevel unchanged.
        securitySettingsRepository.getSecurityPreference(SECURITY_LEVEL_KEY)
            .observeOn(uiScheduler)
            .doOnSubscribe {
                view?.hideContent()
                view?.showProgressBar()
            }
            .doFinally { view?.hideProgressBar() }
            .subscribe(
                analytics,
                onError = { view?.showTitle(errorHandler.getErrorMessage(it)) },
                onSuccess = { level ->
                    currentLevel = level
                    view?.showLevelChange(level, level, true)
                }
            )
    }

    private fun subscribeMfaResult(view: SecurityPreferenceView) {
        view.getMfaResult().subscribe(
            analytics,
            onNext = {
                when (it) {
                    is MfaRequestResult.Success -> onLevelSaved()
                    is MfaRequestResult.Fail -> {
                        // Fail and Cancel clear the pending level. A session timeout shows the
                        // view's error and keeps it, and Pending does nothing.
                        pendingLevel = null
                        showError(it.getThrowable())
                    }
                    is MfaRequestResult.Cancel -> pendingLevel = null
                    is MfaRequestResult.SessionTimeout -> this.view?.showError()
                    is MfaRequestResult.Pending -> {
                    }
                }
            }
        )
    }

    /**
     * A replayed MFA result finds no pending level and changes nothing.
     */
    private fun onLevelSaved() {
        // For example, when saving "Enhanced" needs MFA, pendingLevel stays "Enhanced" until
        // Success arrives. Then currentLevel becomes "Enhanced" and the enhanced event is tracked.
        val level = pendingLevel ?: return
        pendingLevel = null
        currentLevel = level
        // Any level other than "Standard" or "Enhanced" is tracked as the paranoid event.
        analytics.trackEvent(
            when (level) {
                "Standard" -> SecurityStepUpStandardEvent
                "Enhanced" -> SecurityStepUpEnhancedEvent
                else -> SecurityStepUpParanoidEvent
            }
        )
        view?.let {
            it.showDialog(it.getResourceString(R.string.security_level_updated), ToastHelper.ToastType.SUCCESS, true)
            it.showLevelChange(level, level, false)
        }
    }

    private fun showError(e: Throwable) {
        view?.showDialog(errorHandler.getErrorMessage(e), ToastHelper.ToastType.ERROR, true)
    }

    companion object {
        /**
         * The same key is used to read the level and to write it.
         */
        private const val SECURITY_LEVEL_KEY = "SECURITY_LEVEL"
    }
}
