package au.com.valrevan.repository.notification.model

import app.common.CachedResponse

/**
 * timeReceived defaults to CachedResponse.currentTimeMillis() and counts in equals and hashCode.
 */
data class AlertCount(val unseenAlerts: Long, override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse()
