package app.cards.types

import androidx.annotation.DrawableRes

import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.isCredit

import drawables.DrawableResources

object CardProductMapper {

    /**
     * Returns the one of the authorisation card drawables based on product details and credit/debit type.
     */
    @DrawableRes
    fun getCardThemeResId(card: Card): Int {
        // A card with no product, or no product key, is an error here rather than getting a
        // default design.
        val relatedProduct = card.product
            ?: throw IllegalArgumentException("Something went wrong and no product was set")

        val productKey = relatedProduct.productKey
            ?: throw IllegalArgumentException("productKey can not be null")

        // Some keys share a design. VPS_MYP reuses the gold card and VCS_MYC the lrc card.
        return when (productKey) {
            "MCS_JSS", "MCS_JSC" ->
                DrawableResources.mcsJsCard
            "MCP_JSP" ->
                DrawableResources.mcpJspCard
            "VPS_JSP" ->
                DrawableResources.vpsJspCard
            "VPS_MYP" ->
                DrawableResources.goldCard
            "VCS_JSC", "VCS_JSS" ->
                DrawableResources.vcsJsCard
            "VCS_MYC" ->
                DrawableResources.lrcCard
            "VRS_JSR" ->
                DrawableResources.vrsJsrCard
            else ->
                when { // default in use case where the product key is unknown
                    // Only unrecognised keys reach this credit/debit fallback.
                    card.isCredit -> // if its credit show a generic standard credit card
                        DrawableResources.genericCreditCard
                    else -> // unknown product key and is a debit card return debit card
                        DrawableResources.genericDebitCard
                }
        }
    }

    /**
     * Returns the one of the authorisation card drawables based on the product key.
     */
    @DrawableRes
    fun getCardBadgeResId(card: Card): Int {
        val relatedProduct = card.product
            ?: throw IllegalArgumentException("Something went wrong and no product was set")

        val productKey = relatedProduct.productKey
            ?: throw IllegalArgumentException("productKey can not be null")

        // Unknown keys here always get defaultCard, whatever the credit/debit type. No key is
        // listed in both functions, so a card matched here gets a generic theme drawable.
        return when (productKey) {
            "TX001MBLPLT001" -> DrawableResources.transactionCard
            "OF001MBLOFF001", "TX001MBLTXN001" -> DrawableResources.transactionCard

            "VCS_LRC" -> DrawableResources.lrcCard
            "VPS_LRC" -> DrawableResources.lrcCard

            "VPS_HPP" -> DrawableResources.platinumCard
            "VGS_GLD" -> DrawableResources.goldCard
            "VPS_PLT" -> DrawableResources.platinumCard

            "VPS_GLD" -> DrawableResources.goldCard
            // for any other brand spec. detail
            else -> DrawableResources.defaultCard
        }
    }
}
