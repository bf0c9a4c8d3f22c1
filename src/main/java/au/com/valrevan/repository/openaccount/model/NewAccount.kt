/*
 * Serializable draft keyed by id, whose data-class equality uses only that id. Every other field
 * is mutable and starts null or false, except productType, which defaults to "savings".
 */
package au.com.valrevan.repository.openaccount.model

import java.io.Serializable

data class NewAccount(
    val id: Long
) : Serializable {
    var joint: Boolean = false
    var copyAccount: CopyAccount? = null
    var tfnPrimaryHolder: String? = null
    var tfnSecondaryHolder: String? = null
    var taxCodePrimaryHolder: String? = null
    var taxCodeSecondaryHolder: String? = null
    var primaryAccountHolderAgreedNoTfn: Boolean = false
    var secondaryAccountHolderAgreedNoTfn: Boolean = false
    var productType: String = "savings"
    var accountId: String? = null
    var bsbAccountNumber: String? = null
    var productCode: String? = null
}
