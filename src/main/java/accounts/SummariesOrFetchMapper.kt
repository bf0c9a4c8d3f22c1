package accounts

import au.com.valrevan.repository.accounts.model.AccountSummaries
import io.reactivex.Single
import io.reactivex.SingleSource
import option.Option

internal class SummariesOrFetchMapper(
        private val forceRefresh: Boolean,
        private val repository: AccountRepositoryImpl,
        private val accountId: String
) : (Option<AccountSummaries>) -> SingleSource<out AccountSummaries> {
    override fun invoke(it: Option<AccountSummaries>): SingleSource<out AccountSummaries> {
        val summaries = it.get()
        // A forced refresh fetches even when summaries are present; otherwise fetching only
        // happens when get() gives null.
        return if (forceRefresh || summaries == null) {
            repository.fetchAccountSummaries(accountId)
        } else {
            Single.just(summaries)
        }
    }
}
