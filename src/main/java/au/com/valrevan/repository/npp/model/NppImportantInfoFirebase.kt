/*
 * Carries the same title, description and items as NppImportantInfo, without a disclaimer.
 */
package au.com.valrevan.repository.npp.model

import java.io.Serializable

data class NppImportantInfoFirebase(
    val title: String,
    val description: String,
    val items: List<NppInfoItem>
) : Serializable
