package au.com.valrevan.repository.trip.model

/**
 * When (epoch millis) the customer last entered an airport, left Australia and came back.
 */
data class TravelTimeTracker(
    val timeEnteredAirport: Long? = null,
    val timeExitedAustralia: Long? = null,
    val timeReturnedToAustralia: Long? = null
)
