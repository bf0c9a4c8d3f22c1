/*
 * Holds one card's number, default flag, token reference and Visa flag; timeReceived defaults to
 * CachedResponse.currentTimeMillis() at construction unless passed.
 */
package au.com.valrevan.repository.wealth.model

import app.common.CachedResponse

data class GalveLiaCard(val cardNumber: String,
                         val isDefault: Boolean,
                         val tokenRefId: String,
                         val isVisa: Boolean,
                         override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse()
