/*
 * Serializable title and description pair for one info entry.
 */
package au.com.valrevan.repository.npp.model

import java.io.Serializable

data class NppInfoItem(
        val title: String,
        val description: String
) : Serializable
