/*
 * Returns the pair's account list even if an error is also present; without a list it throws the
 * paired error, or an AppException if both are null.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.accounts.model.AccountList
import app.common.AppException

internal object UpdatedAccountListExtractor : (Pair<AccountList?, Throwable?>) -> AccountList {

    override fun invoke(accountListAndExeptionPair: Pair<AccountList?, Throwable?>): AccountList {
        val (accountList, exception) = accountListAndExeptionPair
        return accountList
            ?: throw (exception ?: AppException("Unknown exception when fetching updated account list."))
    }
}
