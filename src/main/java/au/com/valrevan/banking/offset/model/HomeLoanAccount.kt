/*
 * Serializable home loan account data: identifiers, names, BSB and account number, with joint
 * holders and eligible addresses defaulting to null when omitted.
 */
package au.com.valrevan.banking.offset.model

import au.com.valrevan.repository.offers.model.AccountHolder
import java.io.Serializable

data class HomeLoanAccount(
        val resourceId: String,
        val accountId: String,
        val nickName: String,
        val accountName: String,
        val bsb: String,
        val accountNumber: String,
        val jointAccountHolders: List<AccountHolder>? = null,
        val eligibleAddresses: EligibleAddresses? = null) : Serializable
