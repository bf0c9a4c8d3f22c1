/*
 * Serializable important-info content: a title, a description and NppInfoItem entries, plus an
 * optional registration disclaimer that defaults to null.
 */
package au.com.valrevan.repository.npp.model

import au.com.valrevan.repository.disclaimer.model.NppRegistrationDisclaimer
import java.io.Serializable

data class NppImportantInfo(
    val title: String,
    val description: String,
    val items: List<NppInfoItem>,
    val disclaimer: NppRegistrationDisclaimer? = null
) : Serializable
