/*
 * Converts the nested account-summaries response into repository models, going through data,
 * summary and holders in turn. Each level is built by a private function passed by reference. A
 * null at any level yields a null field in the parent rather than an exception or an empty
 * default.
 */
package account.mapping

import au.com.valrevan.repository.accounts.model.AccountHolder
import au.com.valrevan.repository.accounts.model.AccountSummaries
import au.com.valrevan.repository.accounts.model.AccountSummary
import au.com.valrevan.repository.accounts.model.AccountSummaryData
import com.valrevan.service.api.account.model.AccountHoldersDto
import com.valrevan.service.api.account.model.AccountSummariesDto
import com.valrevan.service.api.account.model.AccountSummaryDataDto
import com.valrevan.service.api.account.model.AccountSummaryDto

internal class AccountSummariesMapper {

    private fun toAccountHolder(dto: AccountHoldersDto): AccountHolder {
        return AccountHolder(
            id = dto.id,
            type = dto.type,
            taxStatus = dto.taxStatus,
            title = dto.title,
            mac = dto.mac,
            firstName = dto.firstName,
            lastName = dto.lastName
        )
    }

    private fun toAccountSummary(dto: AccountSummaryDto): AccountSummary {
        return AccountSummary(
            resourceId = dto.resourceId,
            accountHolders = dto.accountHolders?.map(::toAccountHolder),
            loanDetails = dto.loanDetails
        )
    }

    private fun toAccountSummaryData(dto: AccountSummaryDataDto): AccountSummaryData {
        return AccountSummaryData(accountSummary = dto.accountSummary?.let(::toAccountSummary))
    }

    fun toAccountSummaries(dto: AccountSummariesDto): AccountSummaries {
        return AccountSummaries(dto.data?.let(::toAccountSummaryData))
    }

}
