/*
 * Publishes the term deposit flow's steps to the UI as a LiveData of Resource. Each navigation
 * call (reload, moveToStep, moveToPrevious) gets a Single from the navigator and passes it to
 * loadSteps, which delivers it on the UI scheduler as a success or error Resource. On construction
 * the flow is advanced straight away if the navigator sits at APPLICATION_START.
 */
package app.termdeposit

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.termdeposit.flow.FlowStep
import app.termdeposit.flow.TermDepositFlowNavigator
import app.util.Resource
import app.util.RxViewModel
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

class StepsViewModel @Inject constructor(
        private val analytics: AnalyticsTracker,
        private val uiScheduler: Scheduler,
        @Named("term_deposit_product_id")
        private val productId: String?,
        @Named("term_deposit_application_id")
        private val applicationId: String?,
        private val navigator: TermDepositFlowNavigator) : RxViewModel() {

    private val mutableSteps = MutableLiveData<Resource<List<FlowStep>>>()
    val steps: LiveData<Resource<List<FlowStep>>> = mutableSteps

    init {
        if (navigator.getCurrentStep() == FlowStep.APPLICATION_START) {
            loadSteps(navigator.moveToNextStep())
        }
    }

    companion object {
        /**
         * A success carrying null data, used as the marker that the current result has been
         * consumed.
         */
        private val emptyResult: Resource<List<FlowStep>> = Resource.success(null)
    }

    /**
     * Only acts when the given value equals the one held and is not already the marker; it then
     * swaps in emptyResult and never stores the given value.
     */
    fun setSteps(steps: Resource<List<FlowStep>>) {
        if (mutableSteps.getValue() == steps) {
            if (steps != emptyResult) {
                mutableSteps.setValue(emptyResult)
            }
        }
    }

    private fun loadSteps(stepSingle: Single<List<FlowStep>>) {
        stepSingle.observeOn(uiScheduler).subscribeSingle(analytics,
                onError = { t ->
                    mutableSteps.setValue(Resource.error(t))
                },
                onSuccess = { flowStep ->
                    mutableSteps.setValue(Resource.success(flowStep))
                }
        )
    }

    fun reload() {
        loadSteps(navigator.moveToNextStep())
    }

    fun moveToStep(step: FlowStep) {
        loadSteps(navigator.navigateTo(step))
    }

    fun moveToPrevious() {
        // goBack yields a single step, so it is wrapped in a one-element list to match the steps
        // type.
        loadSteps(navigator.goBack().map { listOf(it) })
    }
}
