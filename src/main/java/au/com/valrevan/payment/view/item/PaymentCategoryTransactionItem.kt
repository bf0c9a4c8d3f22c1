/*
 * Shows a payment's category and sub-category as one key-value entry, joined as "category,
 * subCategory" only when both are present.
 */
package au.com.valrevan.payment.view.item

open class PaymentCategoryTransactionItem(position: Int, val category: String?, val subCategory: String?, showDivider: Boolean) :
    KeyValueTransparentItem("PaymentCategoryTransactionItem", position, joinOrEmpty(category, subCategory), showDivider) {

    companion object {
        private val EMPTY = ""

        val empty: String
            get() = EMPTY

        /**
         * Sits in the companion because it runs inside the superclass constructor call, before the
         * instance exists; for example, ("Food", null) yields the empty string.
         */
        private fun joinOrEmpty(category: String?, subCategory: String?): String {
            return if (category != null && subCategory != null) {
                "$category, $subCategory"
            } else {
                empty
            }
        }
    }
}
