/*
 * Passes a payment's nullable end-to-end id as the value of a key-value item under the public
 * PAYMENT_END_TO_END_ID_ITEM_TAG tag.
 */
package au.com.valrevan.payment.view.item

open class PaymentEndToEndIdItem(position: Int, val endToEndId: String?, showDivider: Boolean) :
    KeyValueTransparentItem(PAYMENT_END_TO_END_ID_ITEM_TAG, position, endToEndId, showDivider) {
    companion object {
        const val PAYMENT_END_TO_END_ID_ITEM_TAG = "PaymentEndToEndIdItem"
    }
}
