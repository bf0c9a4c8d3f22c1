package app.termdeposit.flow

import p00.v_2

interface TermDepositFlowNavigator {

    fun getCurrentStep(): FlowStep

    fun moveToNextStep(): v_2<List<FlowStep>>

    fun goBack(): v_2<FlowStep>

    fun navigateTo(step: FlowStep): v_2<List<FlowStep>>

    /**
     * The message names whichever of the current and target steps are given; null ones are left
     * out.
     */
    class StepNotFoundException(override val message: String?) : Throwable() {
        constructor(currentStep: FlowStep? = null, moveToStep: FlowStep? = null) : this(
            "step not found, " +
                "${currentStep?.let { "current step: $it," } ?: ""} " +
                "${moveToStep?.let { "move to step: $it," } ?: ""}"
        )
    }
}
