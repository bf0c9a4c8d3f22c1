/*
 * Checks a card against a set of allowed card kinds by pairing its network with credit or debit,
 * and labels the card's network for callers.
 */
package app.cards2

import app.cards2.InAppCardRepository.CardOptions
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.isCredit

internal fun matchesOption(card: Card, option: CardOptions): Boolean =
    card.matchesOption(option)

/**
 * Every card that is not Visa is labelled mastercard.
 */
internal fun Card.getNetworkName() =
    if (isVisa) "visa" else "mastercard"

@JvmName("cardMatchesOption")
private fun Card.matchesOption(option: CardOptions): Boolean {
    val isVisa = this.isVisa
    val isCredit = this.isCredit

    // A non-Visa debit card falls through to the else branch.
    return when {
        isVisa && isCredit -> option.isVisaCredit
        isVisa && !isCredit -> option.isVisaDebit
        !isVisa && isCredit -> option.isMasterCardCredit
        else -> option.isMasterCardDebit
    }
}
