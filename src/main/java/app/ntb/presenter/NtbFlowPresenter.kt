/*
 * Base presenter for the account-opening flow that routes step changes from a StepNavigator to the
 * view on the UI scheduler. Subclasses get the repository, navigator and token manager through
 * protected getters and implement onStepsChanged. The navigator's state is saved into and restored
 * from the same Bundle as the presenter's own.
 */
package app.ntb.presenter

import accountopening.ApplicationStep
import accountopening.StepNavigator
import app.core.NtbTokenManager
import app.injector.ApplicationFlowView
import app.ntb.data.NtbRepository
import analytics.AnalyticsTracker
import android.os.Bundle
import au.com.valrevan.mvp.Presenter
import io.reactivex.Completable
import io.reactivex.Scheduler

abstract class NtbFlowPresenter<V : ApplicationFlowView>(
        private val ntbApplicationFlowNavigator: StepNavigator,
        private val newToBankRepository: NtbRepository,
        private val ntbSessionManager: NtbTokenManager,
        protected val analytics: AnalyticsTracker,
        protected val uiScheduler: Scheduler
) : Presenter<V>() {

    protected val repository get() = newToBankRepository

    protected val navigator get() = ntbApplicationFlowNavigator

    protected val sessionManager get() = ntbSessionManager

    /**
     * This is not a pure query: any step outside the five listed logs out and clears tokens,
     * session and local state before returning true.
     */
    fun isFlowActive(): Boolean {
        // Early steps keep the session; any later step clears it
        return when (ntbApplicationFlowNavigator.currentStep) {
            ApplicationStep.UNKNOWN,
            ApplicationStep.NOT_FOUND,
            ApplicationStep.APPLICATION_START,
            ApplicationStep.PRODUCT_OFFER,
            ApplicationStep.CREATE_LOGIN -> false
            else -> {
                ntbSessionManager.logout()
                ntbSessionManager.clearTokens()
                newToBankRepository.clearSession()
                newToBankRepository.clearLocalState()

                true
            }
        }
    }

    override fun onAttach(view: V) {
        super.onAttach(view)

        ntbApplicationFlowNavigator.observeSteps()
                .observeOn(uiScheduler)
                .subscribe(onNext = {
                    view.openDashboard()
                    onStepsChanged(it)
                })

        // Runs after the step subscription is set up. Only the APPLICATION_START step clears the
        // repository session here, and tokens are left untouched.
        if (ntbApplicationFlowNavigator.currentStep == ApplicationStep.APPLICATION_START) {
            newToBankRepository.clearSession()
        }
    }

    abstract fun onStepsChanged(steps: List<ApplicationStep>)

    /**
     * Emits the last element of each step history, not the first. An empty history makes last()
     * throw, which reaches subscribers as an error.
     */
    fun observeFirstStep() = ntbApplicationFlowNavigator.getStepHistory()
            .observeOn(uiScheduler)
            .map { it.last() }

    fun navigateToStep(step: ApplicationStep): Completable {
        // Asking for the current step completes at once without calling the navigator. Otherwise
        // the emitted steps are discarded, and only completion or failure reaches the caller.
        return if (step == ntbApplicationFlowNavigator.currentStep) {
            Completable.complete()

        } else {
            ntbApplicationFlowNavigator.getStepsAfter(step)
                    .observeOn(uiScheduler)
                    .ignoreElement()
        }
    }

    fun subscribeErrors() {
        // Only a failure has an effect here: it shows the not-found step on the view, if one is
        // attached.
        ntbApplicationFlowNavigator.getNextStep()
                .observeOn(uiScheduler)
                .subscribe(analytics,
                        onError = {
                            view?.showNotFoundStep()
                        })
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)

        ntbApplicationFlowNavigator.restoreInstanceState(bundle)
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)

        ntbApplicationFlowNavigator.saveInstanceState(outState)
    }
}
