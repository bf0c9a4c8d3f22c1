/*
 * Drives a step-based application flow and reacts to step changes reported through the base
 * presenter. onStepsChanged looks at the first step and either closes the view and wipes session
 * and local state, shows the not-found screen, or shows the step list. When attached at the start
 * step, onAttach first seeds local state through updateNtbLocalStatus, then resolveSubmitStatus
 * picks the next step, with results observed on uiScheduler. Any error in that chain shows the
 * not-found step.
 */
package app.ntb.presenter

import accountopening.StepNavigator
import accountopening.ApplicationStep
import app.core.NtbTokenManager
import app.injector.ApplicationStepView
import app.ntb.data.NtbRepository
import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.ntb.model.SubmitStatus
import analytics.AnalyticsTracker
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Scheduler

class NtbApplicationPresenter2(

    ntbApplicationFlowNavigator:StepNavigator,
    private val applicationId: String?,
    newToBankRepository: NtbRepository,
    ntbSessionManager: NtbTokenManager,
    analytics: AnalyticsTracker, uiScheduler: Scheduler)

    :BaseFlowPresenter(
        ntbApplicationFlowNavigator,
        newToBankRepository,
        ntbSessionManager,
        analytics,
        uiScheduler)
{
    // region BaseFlowPresenter
    override fun onStepsChanged(newSteps: List<ApplicationStep>) {
        // first() throws on an empty list, so every call must pass at least one step.
        when (newSteps.first()) {

            ApplicationStep.APPLICATION_FINISHED,
            ApplicationStep.APPLICATION_START

                -> {
                    // Both the finished and start steps take this branch, so the session and local
                    // state are wiped whenever the flow returns to its start.
                    view?.close()
                    repository.clearSession()
                    repository.clearLocalState()
                }

            ApplicationStep.NOT_FOUND
                
                -> view?.showNotFoundStep()

            else

                -> {
                    // Only CREATE_APPLICATION clears the session before showing steps; every other
                    // step keeps it.
                    if (newSteps.first() == ApplicationStep.CREATE_APPLICATION)
                        repository.clearSession()

                    view?.showSteps(newSteps)
                }
        }
    }

    /**
     * Defer(updateNtbLocalStatus).andThen(Defer(resolveSubmitStatus))
     */

    override fun onAttach(view: ApplicationStepView) {
        super.onAttach(view)
        if (navigator.currentStep == ApplicationStep.APPLICATION_START)
            // Deferring resolveSubmitStatus means the view's submit response is read only after
            // local state has been updated, not when the chain is built.
            subscribe(updateNtbLocalStatus().andThen(Completable.defer { resolveSubmitStatus(view) }).observeOn(uiScheduler), analytics, false,
                {
                    view.showNotFoundStep()
                })

    }

    // endregion

    private fun resolveSubmitStatus(view:ApplicationStepView): CompletableSource =

        if (view.getSubmitApplicationResponse()?.status == SubmitStatus.ACTIVE)
        // the application has already been submitted
            navigateToStep(ApplicationStep.APPLICATION_SUCCESS)
        else
            observeFirstStep().ignoreElement()


    // caution: This method modifies the repository's local state once the result is subscribed.
    private fun modifyLocalState(): CompletableSource =

        if (applicationId == null)
        // no application id: apply the default local state
            repository.modifyLocalState(DefaultLocalStateFactory).ignoreElement()

        else

        // fetch the application and build the local state from it
            repository.getApplication(applicationId).flatMap{ app ->

                repository.modifyLocalState { state
                   -> NtbLocalState.createNtbLocalState(
                    app,
                    true,
                    app.defaultApplicationType,
                    true,
                    app.productId)
                }
            }
            .ignoreElement()


    /**
     * With defer, the applicationId check and the repository calls run on each subscription rather
     * than when this method is called.
     */
    private fun updateNtbLocalStatus() : Completable = Completable.defer { modifyLocalState() }

    private object DefaultLocalStateFactory: (NtbLocalState) -> NtbLocalState {

        /**
         * The incoming state is ignored, and the result has no application and fixed values.
         */
        override fun invoke(state: NtbLocalState): NtbLocalState
        {
            return  NtbLocalState.createNtbLocalState(
                null,false,"one_click_txn",true,"TX001MBLPLT001")
        }

    }
}
