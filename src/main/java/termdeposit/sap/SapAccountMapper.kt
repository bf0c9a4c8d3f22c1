/*
 * Wraps a SAPAccount and its initial deposit amount in a new SapAccountModelItem. The return type
 * is nullable, but this code always returns an item.
 */
package termdeposit.sap

import au.com.valrevan.banking.termdeposit.modelitem.SapAccountModelItem
import au.com.valrevan.repository.termdeposit.model.SAPAccount

fun SAPAccount.toSapAccountItem(initialDepositAmount: Double): SapAccountModelItem? {
    val sapAccountModelItem = SapAccountModelItem()
    sapAccountModelItem.sapAccountDetails = this
    sapAccountModelItem.initialDepositAmount = initialDepositAmount

    return sapAccountModelItem
}
