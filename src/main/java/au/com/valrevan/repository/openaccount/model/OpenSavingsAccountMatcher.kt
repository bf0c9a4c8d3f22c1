package au.com.valrevan.repository.openaccount.model

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType

class OpenSavingsAccountMatcher : AccountMatcher {
    /**
     * Requires isFromSap and a type of OFFSET or TRANSACTION; every other type fails.
     */
    override fun matches(account: Account): Boolean =
        account.isFromSap && (account.accountTypeEnum.equals(AccountType.OFFSET) || account.accountTypeEnum.equals(AccountType.TRANSACTION))
}
