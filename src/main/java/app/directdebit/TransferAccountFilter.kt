package app.directdebit

import app.common.ModelWrapper
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountList

/**
 * Function for filtering and mapping [ModelWrapper] with a wrapped
 * [au.com.valrevan.repository.accounts.model.AccountList] to a [List] of
 * [Account].
 *
 * Filters:
 * <ul>
 * <li>Remove mortgages and car loans
 * <li>Remove others without money transfer permission
 * </ul>
 */
internal object TransferAccountFilter :
    (ModelWrapper<AccountList>) -> List<Account> {
    override operator fun invoke(input: ModelWrapper<AccountList>): List<Account> {
        // A wrapper with no model, or a model with no account list, yields an empty list.
        val accountList = input.model?.accountList
        accountList?.let {
            return ArrayList<Account>().apply {
                for (acc in it) {
                    // Keeps an account only if it is not of type core_mortgages or mortgage, is
                    // not a car loan, and allows internal or funds transfer.
                    if (acc.accountType != "core_mortgages" &&
                        !acc.isCarLoanAccount &&
                        acc.accountType != "mortgage" &&
                        (acc.mCanInternalTransfer || acc.mCanFundsTransfer)
                    ) {
                        add(acc)
                    }
                }
            }
        }
        return emptyList()
    }
}
