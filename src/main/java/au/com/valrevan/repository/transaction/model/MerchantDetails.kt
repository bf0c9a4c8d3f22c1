/*
 * Cacheable merchant record; every field is optional and null by default, and timeReceived is
 * stamped at construction.
 */
package au.com.valrevan.repository.transaction.model

import app.common.CachedResponse

data class MerchantDetails(
    var merchantId: String? = null,
    var city: String? = null,
    var name: String? = null,
    var phoneNumber: String? = null,
    var friendlyName: String? = null,
    var address: String? = null,
    var urlLink: String? = null,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
