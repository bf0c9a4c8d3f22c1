/*
 * Declares one callback taking a position, a tag, a nullable Address and a selection flag.
 */
package app.callback3

import au.com.valrevan.repository.user.model.Address

interface AddressListener {
    fun onAddressChanged(position: Int, tag: String, address: Address?, isSelectedAddress: Boolean)
}
