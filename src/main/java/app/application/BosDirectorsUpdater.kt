package app.application

import au.com.valrevan.repository.bos.model.MatchedItem
import au.com.valrevan.repository.bos.model.Person
import au.com.valrevan.repository.bos.model.filterDirectors
import au.com.valrevan.repository.bos.model.toSKYCPrimaryApplicant
import au.com.valrevan.repository.ntb.model.EntityDetails
import au.com.valrevan.repository.ntb.model.NtbApplication
import io.reactivex.CompletableSource

/**
 * Filters the matched directors against the application's applicants, stores the resulting
 * business state in the local state and maps the outcome to an empty result.
 */
internal class BosDirectorsUpdater(
    private val directors: List<Person>?,
    private val handler: BusinessOnboardingHandler,
    private val item: MatchedItem?,
    private val details: EntityDetails,
    private val text: String?
) : (NtbApplication) -> CompletableSource {

    override fun invoke(ntbApplication: NtbApplication): CompletableSource {
        // Null or empty directors skip filtering and give an empty list. The business state is
        // still replaced, so any earlier directors are dropped.
        val list = directors?.takeIf { it.isNotEmpty() }?.let {
            it.filterDirectors(ntbApplication.primaryApplicant.toSKYCPrimaryApplicant(), ntbApplication.jointApplicants)
        } ?: emptyList()
        return handler.newToBankRepository.modifyLocalState(BusinessStateInitializer(item, list, details, text))
            .flatMapCompletable(EmptyResultProvider)
    }
}
