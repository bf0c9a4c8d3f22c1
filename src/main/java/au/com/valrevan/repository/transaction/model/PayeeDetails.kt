package au.com.valrevan.repository.transaction.model

import app.common.CachedResponse

/**
 * All fields are optional. timeReceived overrides the cached-response timestamp and defaults to
 * CachedResponse.currentTimeMillis().
 */
data class PayeeDetails(var type: String? = null,
                        var bsb: String? = null,
                        var accountNumber: String? = null,
                        var code: String? = null,
                        var referenceNumber: String? = null,
                        var name: String? = null, override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse()
