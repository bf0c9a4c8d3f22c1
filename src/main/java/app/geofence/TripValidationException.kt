package app.geofence

/**
 * Extends Throwable rather than Exception, so catch (e: Exception) does not catch it.
 */
class TripValidationException(reason: String) : Throwable(reason)
