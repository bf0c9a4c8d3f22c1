/*
 * Picks drawable and colour resources for a transaction type string. iconResFor is static and
 * needs no instance. colorResFor is an instance method, and because the constructor is private it
 * is reached through the shared instance field.
 */
package app.transactions.icons

import au.com.afg.R

class TransactionIconMapper  private constructor(){

    companion object {

        @JvmStatic
        fun iconResFor(type: String?): Int {
            // Several types share an icon; for example, purchase and withdrawal both get the up
            // arrow. Null or unlisted types get the generic services icon.
            return when (type) {
                "purchase" -> R.drawable.ic_one_ui_arrow_up_24
                "deposit" -> R.drawable.ic_one_ui_arrow_down_24
                "transfer" -> R.drawable.ic_one_ui_transfer_24
                "withdrawal" -> R.drawable.ic_one_ui_arrow_up_24
                "bpay" -> R.drawable.ic_one_ui_payee_bpay_24
                "egift_card" -> R.drawable.ic_one_ui_marketplace_24
                "internal_transfer" -> R.drawable.ic_one_ui_transfer_24
                "partner_connection" -> R.drawable.ic_one_ui_reset_24
                "refund" -> R.drawable.ic_one_ui_refund_24
                "decline" -> R.drawable.ic_one_ui_warning_24
                else -> R.drawable.ic_one_ui_category_services_other_service_expenses_24
            }
        }

        @JvmField
        val instance: TransactionIconMapper = TransactionIconMapper()

    }

    /**
     * Returns null for bpay, so callers must handle having no colour. decline gets red, and every
     * other type, null included, gets the default colour.
     */
    fun colorResFor(type: String?): Int? {
        return when (type) {
            "bpay" -> null
            "decline" -> R.color.one_ui_red_100
            else -> R.color.one_ui_default
        }
    }
}
