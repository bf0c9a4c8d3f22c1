package accounts

import au.com.valrevan.repository.accounts.model.AccountSummaries
import io.reactivex.Single
import io.reactivex.SingleSource
import option.b_2

internal class SummariesOrFetchMapper(
        private val forceRefresh: Boolean,
        private val repository: AccountRepositoryImpl,
        private val accountId: String
) : (b_2<AccountSummaries>) -> SingleSource<out AccountSummaries> {
    override fun invoke(it: b_2<AccountSummaries>): SingleSource<out AccountSummaries> {
        val summaries = it.a()
        // A forced refresh fetches even when summaries are present; otherwise fetching only
        // happens when a() gives null.
        return if (forceRefresh || summaries == null) {
            repository.fetchAccountSummaries(accountId)
        } else {
            Single.just(summaries)
        }
    }
}
