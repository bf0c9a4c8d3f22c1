/*
 * Turns one card into a CardOptions with exactly one kind set, then ORs those flags across a list
 * to show which kinds the list holds.
 */
package app.cards2

import app.cards2.InAppCardRepository.CardOptions
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.isCredit

fun Card.toCardOptions(): CardOptions {
    val isVisa = this.isVisa
    val isCredit = this.isCredit
    return CardOptions(
        !isVisa && !isCredit,
        !isVisa && isCredit,
        isVisa && !isCredit,
        isVisa && isCredit
    )
}

/**
 * Starts from Default, where every flag is false, so an empty list gives isNone true. For example,
 * one Visa debit and one Mastercard credit set just those two flags.
 */
fun List<Card>.mergeCardOptions(): CardOptions =
    fold(CardOptions.Default) { collected, card ->
        val cardOptions = card.toCardOptions()

        CardOptions(
            collected.isMasterCardDebit || cardOptions.isMasterCardDebit,
            collected.isMasterCardCredit || cardOptions.isMasterCardCredit,
            collected.isVisaDebit || cardOptions.isVisaDebit,
            collected.isVisaCredit || cardOptions.isVisaCredit
        )
    }
