/*
 * Reads refreshToken from token details, in the shape of a function.
 */
package app.ntb.data

import au.com.valrevan.repository.ntb.model.NtbTokenDetails

object RefreshTokenExtractor : (NtbTokenDetails) -> String {

    override fun invoke(it: NtbTokenDetails) = it.refreshToken

}
