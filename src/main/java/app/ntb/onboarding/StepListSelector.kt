/*
 * Discards the local state and hands back the step list passed to the constructor, unchanged and
 * by the same reference each time.
 */
package app.ntb.onboarding

import accountopening.ApplicationStep
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.StepWrapper

internal class StepListSelector(private val steps: List<StepWrapper<ApplicationStep>>) : (NtbLocalState) -> List<StepWrapper<ApplicationStep>> {
    override fun invoke(state: NtbLocalState): List<StepWrapper<ApplicationStep>> = steps
}
