package app.cards.types

import androidx.annotation.DrawableRes

import au.com.valrevan.repository.cards.model.Card

/**
 * Maps a card to its card design drawable.
 */
object CardTypeMapper {

    /**
     * This delegates to CardProductMapper, so it throws when the card's product or product key is
     * null.
     */
    @JvmStatic
    @DrawableRes
    fun getCardType(card: Card): Int = CardProductMapper.getCardThemeResId(card)
}
