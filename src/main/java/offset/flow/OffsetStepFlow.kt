package offset.flow

import au.com.valrevan.banking.offset.model.OffsetApplicationDetails
import p00.v_2
import reactive.subject.a_2

interface OffsetStepFlow {
    fun currentStep(): OffsetApplicationStep

    fun steps(): v_2<List<OffsetApplicationStep>>

    fun nextStep(): v_2<OffsetApplicationStep>

    fun bindApplicationDetails(applicationDetails: a_2<OffsetApplicationDetails?>)

    fun stepsAfter(intent: OffsetApplicationStep): v_2<List<OffsetApplicationStep>>

    /**
     * This extends Throwable, not Exception, so catch (e: Exception) misses it. With only
     * currentStep = A the message is "step not found, current step: A, ".
     */
    class StepNotFoundException(override val message: String?) : Throwable() {
        constructor(
            currentStep: OffsetApplicationStep? = null,
            moveToStep: OffsetApplicationStep? = null
        ) : this(
            "step not found, ${currentStep?.let { "current step: $it," } ?: ""} ${
                moveToStep?.let { "move to step: $it," }
                    ?: ""
            }"
        )
    }
}
