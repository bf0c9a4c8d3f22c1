package au.com.valrevan.repository.npp.model

/**
 * A login (MAC) allowed to pay to PayIDs while the PayID whitelist is on.
 */
data class NppWhiteListedMac(
    val mac: String? = null
)
