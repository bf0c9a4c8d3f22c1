package com.valrevan.service.api.mfa.model.payment

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.payment.model.BbPaymentKnownStatus

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

class MfaAuthorisationsDto(
    @SerializedName("intent_authorisations")
    var intentAuthorisations: List<IntentAuthorisationDto>?,
    @SerializedName("status")
    var status: String?
):
    Serializable {

    /**
     * Identifies the approver name and approval timestamp combinations for payment transactions
     * @return Pair of approver name and approval timestamp for a transaction
     */
    fun getLastApprover(): Pair<String, String?>? {
        // A var because the apply block below assigns it.
        var latestAuthorization: IntentAuthorisationDto? = null
        // Only authorised or approved entries count; a null list or no match gives null.
        this.intentAuthorisations?.filter {
            return@filter it.status in listOf(
                BbPaymentKnownStatus.RESPONSE_STATUS_AUTHORISED.status,
                BbPaymentKnownStatus.RESPONSE_STATUS_APPROVED.status,
            )
        }?.takeIf { it.isNotEmpty() }?.apply {
            // maxByOrNull returns the first maximal entry, so ties, including several zero times,
            // keep list order.
            latestAuthorization =
                maxByOrNull {
                    // parse updated_time into epoch millis; missing or unparsable times count as 0
                    try {
                        it.updatedTime?.let { authorisationTime ->
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
                                Locale.ENGLISH,
                            ).parse(authorisationTime)
                                ?.time
                        } ?: 0L
                    } catch (ex: Exception) {
                        // Any parse failure ranks the entry lowest rather than aborting the
                        // search.
                        0L
                    }
                }
        }
        return latestAuthorization?.let {
            // A missing authoriser name returns null from the whole method; earlier approvers are
            // not tried.
            Pair(it.authoriserName ?: return null, it.updatedTime)
        }
    }

    /**
     * Returns display value for the status.
     * Null is returned for any other status.
     */
    fun getStatusDisplayString(): String? {
        // Statuses other than these two, including null, give null.
        return when (status) {
            BbPaymentKnownStatus.RESPONSE_STATUS_PENDING_AUTHORISATION.status -> "Pending approval"
            BbPaymentKnownStatus.RESPONSE_STATUS_PARTIALLY_AUTHORISED.status -> "Partially approved"
            else -> null
        }
    }
}
