/*
 * True if any account can redeem or purchase; an empty list gives false.
 */
package accounts

import au.com.valrevan.repository.accounts.model.AccountList

internal object HasRedeemableOrPurchasable : (AccountList) -> Boolean {
    override fun invoke(it: AccountList) = it.all.any { account ->
        account.canRedeem() || account.canPurchase()
    }
}
