@file:JvmName("CardFilters")

package androidpay.card

import au.com.valrevan.repository.cards.model.InAppCard

fun CardItem2.matches(card: InAppCard, isSupported: Boolean): Boolean {
    //if selectable, then only if supported
    val selectable = isSupported || !this.isSelectable
    // The filter only runs once the support check passes, so unsupported selectable items skip it.
    return selectable && filter.invoke(card)
}
