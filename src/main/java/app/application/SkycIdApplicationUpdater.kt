/*
 * Returns a copy of the application whose primarySkycId is taken from the business state held in
 * the local state.
 */
package app.application

import accountopening.ApplicationStep
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.Step2

/**
 * Copies the primary SKYC id of the local business state onto the application.
 */
internal class SkycIdApplicationUpdater(
    private val step: Step2
) : (Pair<NtbApplication, NtbLocalState>) -> NtbApplication {

    override fun invoke(applicationAndState: Pair<NtbApplication, NtbLocalState>): NtbApplication {
        val ntbApplication = applicationAndState.first
        val ntbLocalState = applicationAndState.second
        val context = step as ApplicationStep
        val businessState = ntbLocalState.businessState
        // When the local state has no business state, primarySkycId becomes null, replacing any
        // value the application already held.
        return ntbApplication.copy(primarySkycId = businessState?.primarySkycId)
    }
}
