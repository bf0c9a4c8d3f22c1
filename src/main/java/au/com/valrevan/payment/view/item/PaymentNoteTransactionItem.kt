/*
 * Passes a payment's nullable note as the value of a key-value item under a fixed tag.
 */
package au.com.valrevan.payment.view.item

open class PaymentNoteTransactionItem(position: Int, val note: String?, showDivider: Boolean) :
    KeyValueTransparentItem("PaymentNoteTransactionItem", position, note, showDivider)
