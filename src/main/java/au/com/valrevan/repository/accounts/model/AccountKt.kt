/*
 * Derives card status values for accounts and cards, and a display name for products; the file is
 * exposed to Java as AccountKt. Card checks run in a fixed order, locked before can-activate, so a
 * card meeting both conditions counts as locked.
 */
@file:JvmName("AccountKt")

package au.com.valrevan.repository.accounts.model

import au.com.valrevan.repository.cards.model.Card

import app.common.TextUtils2

fun Card.getCardStatus(accountType: AccountType): CardStatus? {
    // Credit cards map to the credit statuses and every other account type to the debit ones; null
    // means neither condition held.
    if (accountType == AccountType.CREDIT_CARD) {
        if (Card.CONDITION_LOCKED_II(this))
            return CardStatus.CREDIT_CARD_LOCKED
        else if (Card.CONDITION_CAN_ACTIVATE(this))
            return CardStatus.CREDIT_CARD_INACTIVE
    } else {
        if (Card.CONDITION_LOCKED_II(this))
            return CardStatus.DEBIT_CARD_LOCKED
        else if (Card.CONDITION_CAN_ACTIVATE(this))
            return CardStatus.DEBIT_CARD_INACTIVE
    }
    return null
}

fun Product?.print(): String {
    // orEmpty turns a null result into an empty string.
    return TextUtils2.capitalizeEachWord(this?.productName).orEmpty()
}

fun Account?.getCardStatus(): CardOverallStatus {
    return this?.card?.let {
        when {
            Card.CONDITION_LOCKED_II(it) -> CardOverallStatus.LOCKED_CARD
            Card.CONDITION_CAN_ACTIVATE(it) -> CardOverallStatus.INACTIVE_CARD
            Card.CONDITION_ACTIVE(it) -> CardOverallStatus.ACTIVE_AND_UNLOCKED_CARD
            else -> CardOverallStatus.NO_CARD
        }
    } ?: CardOverallStatus.NO_CARD
}
