package au.com.valrevan.repository.bos.model

import java.io.Serializable

/**
 * Extra attributes of a reference-data item, parsed from its JSON customAttributes text.
 */
data class CustomAttributes(
    val hardStop: Boolean? = null,
    val displayOrder: Int? = null,
    val integratedValue: String? = null,
    val hasOccupation: Boolean? = null,
    val riskRating: String? = null,
    val overlayId: Boolean? = null
) : Serializable
