/*
 * Wraps the DTO converter as a function from AccountApplicationDto to the repository
 * AccountApplication model.
 */
package accounts

import au.com.valrevan.repository.accounts.model.AccountApplication
import com.valrevan.service.api.account.model.AccountApplicationDto
import account.mapping.AccountApplicationMapper as AccountApplicationDtoMapper

internal object AccountApplicationMapper : (AccountApplicationDto) -> AccountApplication {
    /**
     * Builds a fresh converter on each call; no instance is kept.
     */
    override fun invoke(accountApplicationDto: AccountApplicationDto) = AccountApplicationDtoMapper().toAccountApplication(accountApplicationDto)
}
