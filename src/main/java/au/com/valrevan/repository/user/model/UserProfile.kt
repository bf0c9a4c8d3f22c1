package au.com.valrevan.repository.user.model

import app.common.CachedResponse

/**
 * The customer's contact details: profile email and phones, home address, and the mailing details
 * of each account.
 */
data class UserProfile(
    var id: String? = null,
    var token: String? = null,
    var email: String? = null,
    var mobilePhone: String? = null,
    var workPhone: String? = null,
    var homePhone: String? = null,
    var residentialAddress: Address? = null,
    var accountDetailsList: List<AccountDetails> = ArrayList(),
    var hasMultipleMacs: Boolean = false,
    var hasTfn: Boolean = false,
    var taxExemptionCode: String? = null,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
