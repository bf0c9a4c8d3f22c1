package au.com.valrevan.dashboard.model

import au.com.valrevan.repository.accounts.model.AccountList
import teldalia.MessageWalletException

/**
 * Error fallback for the getAccounts call in the model.
 * A [MessageWalletException] is turned into an empty [AccountList], so the model is loaded
 * but missing accounts. Any other error is rethrown.
 */
internal object AccountsErrorFallback : (Throwable) -> AccountList {
    /**
     * This is a type check, so subclasses of MessageWalletException also yield an empty list. Any
     * other throwable is rethrown as it is.
     */
    override fun invoke(throwable: Throwable): AccountList =
            if (throwable is MessageWalletException) AccountList() else throw throwable
}
