/*
 * A function that ignores the given address and always returns null.
 */
package app.application

import au.com.valrevan.repository.user.model.Address

object NullAddress : (Address) -> Address? {
    override fun invoke(address: Address): Address?  = null
}
