/*
 * Contract for moving through application steps: the step history and next step come as single
 * results, the step list can be observed, and position is saved to and restored from Bundle state.
 */
package accountopening

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.Single

interface StepNavigator {
    val currentStep: ApplicationStep

    fun getStepHistory(): Single<List<ApplicationStep>>

    fun getNextStep() : Single<ApplicationStep>

    fun getStepsAfter(currentPage: ApplicationStep) : Single<List<ApplicationStep>>

    fun observeSteps(): Observable<List<ApplicationStep>>

    fun saveInstanceState(outState: Bundle)

    fun restoreInstanceState(inState: Bundle?)

    class StepNotFoundException(override val message : String? = null) : Throwable() {
        // Builds a message that names only the non-null steps, so either or both parts can be
        // missing.
        constructor(current: ApplicationStep? = null, moveTo : ApplicationStep? = null) : this(
            "step not found, ${current?.let { "current step: $it," } ?: ""} ${
                moveTo?.let { "move to step: $it," } ?: ""
            }"
        )
    }
}
