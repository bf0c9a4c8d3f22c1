package au.com.valrevan.repository.user.model

import accounts.AccountDisplayNames
import au.com.valrevan.repository.accounts.model.Account

/**
 * The account's nickname or product name when the account is in the list, else the product name
 * the profile holds for it; "" when neither is known.
 */
fun getFriendlyName(accountDetails: AccountDetails, account: Account?): String =
    AccountDisplayNames.getNicknameOrProductName(account) ?: accountDetails.productName.orEmpty()
