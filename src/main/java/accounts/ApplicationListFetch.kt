package accounts

import au.com.valrevan.repository.accounts.model.ApplicationList
import app.common.isUpToDate
import io.reactivex.Single
import io.reactivex.SingleSource
import option.Option

internal class ApplicationListFetch(
        private val forceRefresh: Boolean,
        private val repository: AccountRepositoryImpl,
        private val accountIds: List<String>
) : (Option<ApplicationList>) -> SingleSource<out ApplicationList> {
    override fun invoke(it: Option<ApplicationList>): SingleSource<out ApplicationList> {
        val applicationListOrNone = it.get()
        // Fetches when get() gives null, isUpToDate rejects the list, or refresh is forced; the null
        // check runs before isUpToDate.
        return if (applicationListOrNone == null || !isUpToDate(applicationListOrNone) || forceRefresh) {
            repository.fetchAccountsByStatus(accountIds).toSingle()
        } else {
            Single.just(applicationListOrNone)
        }
    }
}
