/*
 * Drives the top-level application screen from the navigator's step list. The newest step decides
 * whether to show the steps, show a not-found screen, or close and wipe stored state. On the
 * terminal steps it closes the view and clears encrypted storage, tokens, session and local state,
 * then returns without showing steps. Attaching at APPLICATION_START waits for the step history
 * and then logs out through the repository. The application id held in the BehaviorSubject is
 * written to the saved-state Bundle and read back from it.
 */
package app.ntb.presenter

import accountopening.ApplicationStep
import accountopening.OnboardingView
import accountopening.StepNavigator
import android.os.Bundle
import analytics.AnalyticsTracker
import app.core.NtbTokenManager
import app.injector.ApplicationCloseView
import app.ntb.data.NtbRepository
import app.security.EncryptedRepository
import io.reactivex.Scheduler

/**
 * Controls the main application controller screen which loads the application step.
 */
internal class ApplicationFlowPresenter2(
    ntbApplicationFlowNavigator: StepNavigator,
    newToBankRepository: NtbRepository,
    ntbSessionManager: NtbTokenManager,
    private val encryptedRepository: EncryptedRepository,
    analytics: AnalyticsTracker,
    uiScheduler: Scheduler,
    private val applicationIdSubject: reactive.subject.BehaviorSubject<String>
) : BaseNtbApplicationPresenter(
    ntbApplicationFlowNavigator,
    newToBankRepository,
    ntbSessionManager,
    analytics,
    uiScheduler
) {

    override fun onStepsChanged(newSteps: List<ApplicationStep>) {
        // Only the newest step picks the branch, and an empty list makes last() throw.
        when (newSteps.last()) {
            ApplicationStep.APPLICATION_START,
            ApplicationStep.APPLICATION_FINISHED -> {
                view?.let(OnboardingView::close)

                encryptedRepository.clear()
                sessionManager.clearTokens()
                sessionManager.logout()
                repository.clearSession()
                repository.clearLocalState()
                return
            }
            ApplicationStep.CREATE_APPLICATION -> {
                // This case does not return, unlike the others listed, so the steps are still
                // shown after the session is cleared.
                repository.clearSession()
            }
            ApplicationStep.NOT_FOUND -> {
                view?.showNotFoundStep()
                return
            }
            else -> {}
        }

        view?.showSteps(newSteps)
    }

    override fun onAttach(view: ApplicationCloseView) {
        super.onAttach(view)

        if (navigator.currentStep == ApplicationStep.APPLICATION_START) {
            // The history value is thrown away and logout starts only after it completes. A
            // failure in either shows the not-found screen.
            navigator.getStepHistory().ignoreElement()
                .andThen(repository.logout()).observeOn(uiScheduler)
                .subscribe(
                    analytics,
                    onError = { view.showNotFoundStep() }
                )
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)

        outState.putString(BUNDLE_KEY_APPLICATION_ID, applicationIdSubject.getValue())
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)

        bundle?.let {
            // A missing key leaves the subject unchanged.
            it.getString(BUNDLE_KEY_APPLICATION_ID)?.let {
                applicationIdSubject.onNext(it)
            }
        }
    }

    companion object {
        private const val BUNDLE_KEY_APPLICATION_ID = "save_state_application_id"
    }
}
