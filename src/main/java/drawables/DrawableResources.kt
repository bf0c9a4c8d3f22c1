/*
 * Gives drawable resource IDs fixed names as compile-time constants, so other code can use them
 * without referring to R. Each constant is a plain alias, so pointing a name at another drawable
 * changes it for every caller.
 */
package drawables

import au.com.afg.R

/**
 * Drawable resources of card products, labels and navigation.
 */
object DrawableResources {
    const val ic_back = R.drawable.ic_back
    const val labelPlaceholder = R.drawable.label_placeholder

    /**
     * Card images, with one constant per drawable file.
     */
    const val defaultCard = R.drawable.card_default
    const val genericCreditCard = R.drawable.card_generic_credit
    const val genericDebitCard = R.drawable.card_generic_debit
    const val goldCard = R.drawable.card_gold
    const val platinumCard = R.drawable.card_platinum
    const val lrcCard = R.drawable.card_lrc
    const val transactionCard = R.drawable.card_transaction
    const val mcsJsCard = R.drawable.card_mcs_js
    const val mcpJspCard = R.drawable.card_mcp_jsp
    const val vpsJspCard = R.drawable.card_vps_jsp
    const val vcsJsCard = R.drawable.card_vcs_js
    const val vrsJsrCard = R.drawable.card_vrs_jsr
}
