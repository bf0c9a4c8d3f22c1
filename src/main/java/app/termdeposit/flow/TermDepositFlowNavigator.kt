/*
 * Contract for moving through the term deposit flow: read the current step, advance, go back or
 * jump to a step, each result arriving as a Single.
 */
package app.termdeposit.flow

import io.reactivex.Single

interface TermDepositFlowNavigator {

    fun getCurrentStep(): FlowStep

    fun moveToNextStep(): Single<List<FlowStep>>

    fun goBack(): Single<FlowStep>

    fun navigateTo(step: FlowStep): Single<List<FlowStep>>

    class StepNotFoundException(override val message: String?) : Throwable() {
        constructor(currentStep: FlowStep? = null, moveToStep: FlowStep? = null) : this(
            "step not found, " +
                "${currentStep?.let { "current step: $it," } ?: ""} " +
                "${moveToStep?.let { "move to step: $it," } ?: ""}"
        )
    }
}
