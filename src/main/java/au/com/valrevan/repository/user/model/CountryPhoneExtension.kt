package au.com.valrevan.repository.user.model

import java.io.Serializable

/**
 * A country with its flag, ISO code and phone dialling code; isExtremeRisk is set by the trip
 * planner for countries with a travel warning; hasSanction and greeting come with the country list.
 */
data class CountryPhoneExtension(
    val displayName: String,
    val flagEmoji: String,
    val code: String,
    val dialCode: String,
    val isExtremeRisk: Boolean = false,
    val hasSanction: Boolean = false,
    val greeting: String? = null
) : Serializable
