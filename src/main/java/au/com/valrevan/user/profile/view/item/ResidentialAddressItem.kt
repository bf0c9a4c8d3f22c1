/*
 * A key-value row whose value text is the address formatted once at construction. The raw address
 * is kept too, and equals and hashCode compare it on top of the parent's title, value and flags.
 */
package au.com.valrevan.user.profile.view.item

import au.com.valrevan.repository.user.model.Address
import app.accounts.util.AddressFormatter

class ResidentialAddressItem(title: String, val address: Address?)
    : ProfileKeyValueItem(title, AddressFormatter.formatAddress(address)) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResidentialAddressItem) return false
        if (!super.equals(other)) return false

        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }
}
