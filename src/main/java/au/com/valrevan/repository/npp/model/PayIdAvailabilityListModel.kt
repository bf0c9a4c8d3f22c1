package au.com.valrevan.repository.npp.model

import java.io.Serializable

/**
 * The availability of each PayID; isTooManyRequestError marks a check refused for too many
 * requests.
 */
data class PayIdAvailabilityListModel(
    val list: List<PayIdAvailability> = emptyList(),
    val isTooManyRequestError: Boolean = false
) : Serializable
