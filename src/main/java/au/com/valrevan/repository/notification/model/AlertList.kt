/*
 * A page of alerts plus paging token; timeReceived defaults to CachedResponse.currentTimeMillis().
 */
package au.com.valrevan.repository.notification.model

import app.common.CachedResponse

data class AlertList(val list: List<Alert>?, val pagingToken: String?, override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse()
