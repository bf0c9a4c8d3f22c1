/*
 * Holds one account's identifiers, BSB, number and name, plus optional joint holders and balance;
 * balanceAmount has no default, so callers must pass it even when null.
 */
package au.com.valrevan.repository.termdeposit.model

import au.com.valrevan.repository.offers.model.AccountHolder

data class SAPAccount(
    val resourceId: String,
    val accountId: String,
    val nickName:String,
    val accountName: String,
    val bsb: String,
    val accountNumber: String,
    val jointAccountHolders: List<AccountHolder>? = null,
    val balanceAmount: String?,
)
