/*
 * Adapts the repository's login-history call to the pagination loader, turning page numbers into
 * page tokens and filtering each page's entries.
 */
package app.registeredapps

import au.com.valrevan.pagination.PaginationLoader
import au.com.valrevan.repository.securitysettings.model.LoginHistoryDetails
import io.reactivex.Single
import securitysettings.data.SecuritySettingsDataSource

internal class LoginHistoryLoader(
    securitySettingsRepository: SecuritySettingsDataSource
) : PaginationLoader.DataSource<LoginHistoryDetails> {

    private val repository = securitySettingsRepository

    override fun loadPage(
        pageSize: Int,
        pageToken: Any?,
        forceRefresh: Boolean
    ): Single<PaginationLoader.DataSource.PageResult<LoginHistoryDetails>> {
        // A missing or non-Int token, as on the first request, means page 0.
        val nextPage : Int = pageToken as? Int ?: 0
        return repository.getLoginHistory(nextPage, pageSize)
            .map {
                // Only a hasMore of exactly true yields a next token, so page 2 gives 3; false or
                // null gives a null token, which ends paging.
                val nextToken: Int? = if (it.hasMore == true) {
                    nextPage + 1
                } else {
                    null
                }
                // Entries with an empty eventDescriptionTemplate are dropped, so a page may hold
                // fewer than pageSize items.
                PaginationLoader.DataSource.PageResult(it.loginHistoryDetailsList.filter { it.eventDescriptionTemplate != "" }, nextToken)
            }
    }
}
