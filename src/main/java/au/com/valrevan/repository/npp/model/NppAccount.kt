/*
 * Serializable pair of a required resource id and its account name.
 */
package au.com.valrevan.repository.npp.model

import java.io.Serializable

data class NppAccount(
        val resourceId: String,
        val accountName: String
) : Serializable
