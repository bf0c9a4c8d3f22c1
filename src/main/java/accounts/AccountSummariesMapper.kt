/*
 * Wraps the DTO converter as a function from AccountSummariesDto to the repository
 * AccountSummaries model, building a new converter each call.
 */
package accounts

import au.com.valrevan.repository.accounts.model.AccountSummaries
import com.valrevan.service.api.account.model.AccountSummariesDto
import account.mapping.AccountSummariesMapper as AccountSummariesDtoMapper

internal object AccountSummariesMapper : (AccountSummariesDto) -> AccountSummaries {
    override fun invoke(accountSummariesDto: AccountSummariesDto) = AccountSummariesDtoMapper().toAccountSummaries(accountSummariesDto)
}
