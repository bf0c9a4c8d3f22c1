package au.com.valrevan.repository.offers.model

import au.com.valrevan.repository.accounts.model.Account

/**
 * The account chosen in the offer flow; null while none is chosen.
 */
data class AccountWrapper(val account: Account?)
