package au.com.valrevan.repository.user.model

import java.io.Serializable

/**
 * A postal address as the profile and the applications hold it. canEdit says whether the customer
 * may change it in the app; isForeignAddress marks one outside Australia.
 */
data class Address(
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var addressLine3: String? = null,
    var addressLine4: String? = null,
    var suburb: String? = null,
    var state: String? = null,
    var postcode: String? = null,
    var country: String? = null,
    var canEdit: Boolean = true,
    var isForeignAddress: Boolean = false
) : Serializable
