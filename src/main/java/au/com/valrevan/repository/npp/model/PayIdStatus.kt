package au.com.valrevan.repository.npp.model

import java.io.Serializable

/**
 * The state of a PayID (status code and its text). An availability check adds the bank that holds
 * the PayID and any error.
 */
data class PayIdStatus(
    val status: String,
    val statusDescription: String,
    val bankName: String? = null,
    val errorCode: String? = null,
    val errorDescription: String? = null,
    val originalError: String? = null
) : Serializable {

    companion object {
        private val STATUS_DESCRIPTIONS = mapOf(
            "AVAILABLE" to "Available",
            "REG" to "Registered",
            "PORT" to "Registered with another institution",
            "NOTAVAILABLE" to "Not available",
            "REGPEND" to "Registration pending",
            "PORTPEND" to "Transfer pending",
            "DEREGPEND" to "Closure pending",
            "DEREG" to "Closed",
            "ERROR" to "Something went wrong",
            "UNKNOWN" to "Unknown"
        )

        /**
         * The text of a status code; null for a code this app does not know.
         */
        @JvmStatic
        fun matchStatusDescription(status: String): String? = STATUS_DESCRIPTIONS[status]
    }
}
