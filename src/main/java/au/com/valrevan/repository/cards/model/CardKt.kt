@file:JvmName("CardKt")

package au.com.valrevan.repository.cards.model

/**
 * Is credit
 *
 * Is credit will return true if the card id starts with CREDIT_PREFIX, in this case CRD (ignoring case), false otherwise
 *
 * @return true if the card is a credit card, false otherwise
 */
val Card.isCredit:Boolean get() = id?.startsWith(Card.CREDIT_PREFIX, true) ?: false
