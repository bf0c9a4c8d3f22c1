/*
 * Carries an optional new PIN as a TwoFaResponse subtype.
 */
package au.com.valrevan.repository.cards.model

import au.com.valrevan.repository.twoFa.model.TwoFaResponse

data class Pin(var newPin: String? = null) : TwoFaResponse() {
    // Equality also takes the inherited TwoFaResponse state into account
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pin) return false
        if (!super.equals(other)) return false
        return newPin == other.newPin
    }

    /**
     * Mixes the parent hash with newPin, where a null PIN adds 0, so it stays consistent with
     * equals.
     */
    override fun hashCode(): Int = super.hashCode() * 31 + (newPin?.hashCode() ?: 0)
}
