package au.com.valrevan.repository.ntb.model

import java.io.Serializable

/**
 * An address of a new-to-bank applicant; isManuallyEntered says it was typed rather than picked
 * from the address search.
 */
data class NtbAddress(
    val isManuallyEntered: Boolean,
    val line1: String?,
    val line2: String?,
    val line3: String?,
    val line4: String?,
    val suburb: String?,
    val postcode: String?,
    val state: String?,
    val country: String? = null
) : Serializable
