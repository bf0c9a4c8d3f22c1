package app.application

import au.com.valrevan.repository.bos.model.MatchedItem
import au.com.valrevan.repository.bos.model.Person
import au.com.valrevan.repository.ntb.model.BusinessState
import au.com.valrevan.repository.ntb.model.EntityDetails
import au.com.valrevan.repository.ntb.model.NtbLocalState

/**
 * Builds the initial [BusinessState] from the matched BOS record and
 * attaches it to the local state.
 */
internal class BusinessStateInitializer(
    private val item: MatchedItem?,
    private val people: List<Person>,
    private val details: EntityDetails,
    private val text: String?
) : (NtbLocalState) -> NtbLocalState {

    override fun invoke(ntbLocalState: NtbLocalState): NtbLocalState {
        // Any existing business state is discarded rather than merged.
        return ntbLocalState.copy(
            businessState = BusinessState(item, people, details, text)
        )
    }
}
