/*
 * Carries a card number on top of a two-factor response. It replaces the generated data-class
 * equality so that the inherited response state is also compared.
 */
package au.com.valrevan.repository.cards.model

import au.com.valrevan.repository.twoFa.model.TwoFaResponse

data class Activate(var cardNumber: String? = null) : TwoFaResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Activate) return false
        if (!super.equals(other)) return false

        if (cardNumber != other.cardNumber) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + (cardNumber?.hashCode() ?: 0)
    }
}
