package au.com.valrevan.repository.npp.model

import app.common.CachedResponse

/**
 * The availability of each PayID; isTooManyRequestError marks a check refused for too many
 * requests.
 */
data class PayIdAvailabilityListModel(
    val list: List<PayIdAvailability> = emptyList(),
    val isTooManyRequestError: Boolean = false,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
