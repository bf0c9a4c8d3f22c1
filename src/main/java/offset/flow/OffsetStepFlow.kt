/*
 * Describes a step sequence for the offset application, with lookups returned as Single and a
 * subject of application details bound in. StepNotFoundException reports which steps were
 * involved.
 */
package offset.flow

import au.com.valrevan.banking.offset.model.OffsetApplicationDetails
import io.reactivex.Single
import reactive.subject.BehaviorSubject

interface OffsetStepFlow {
    fun currentStep(): OffsetApplicationStep

    fun steps(): Single<List<OffsetApplicationStep>>

    fun nextStep(): Single<OffsetApplicationStep>

    fun bindApplicationDetails(applicationDetails: BehaviorSubject<OffsetApplicationDetails>)

    fun stepsAfter(intent: OffsetApplicationStep): Single<List<OffsetApplicationStep>>

    class StepNotFoundException(override val message: String?) : Throwable() {
        // Each absent step drops its part of the message: StepNotFoundException(currentStep = A)
        // gives "step not found, current step: A, " with a trailing space.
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
