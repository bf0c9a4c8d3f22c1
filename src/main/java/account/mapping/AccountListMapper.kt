/*
 * Turns the combined account-and-facility response into an AccountList. The list holds only the
 * accounts that map successfully, plus the response's JWT token.
 */
package account.mapping

import app.accounts.BaseDtoTransformer
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList
import com.valrevan.service.api.account.model.AccountListAndFacilityListDtoWrapper
import teldalia.MessageWalletException

class AccountListMapper : BaseDtoTransformer<AccountList, AccountListAndFacilityListDtoWrapper>() {

    private val accountMapper = AccountMapper()

    @Throws(MessageWalletException::class)
    override fun transform(dto: AccountListAndFacilityListDtoWrapper): AccountList {
        val list = super.transform(dto)
        val accounts = ArrayList<Account>()
        // Each account is mapped on its own, so with three DTOs where one fails, the list ends up
        // with two.
        dto.data?.accountDtoList?.forEach { accountDto ->
            try {
                val account = accountMapper.toAccount(accountDto)
                accounts.add(account)
            } catch (e: MessageWalletException) {
                // accounts that fail to map are skipped
            }
        }
        // Also reached when data or the account list is null or empty, so a response with no
        // mappable accounts fails here instead of returning an empty list.
        if (accounts.isEmpty()) {
            throw MessageWalletException("No accounts found after transforming")
        }
        list.set(accounts)
        list.jwtToken = dto.meta?.jwtToken
        return list
    }
}
