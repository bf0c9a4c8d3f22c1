/*
 * Gson model of an MFA activity's status, its users and a typed request payload, with a display
 * label for the activity's creator.
 */
package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class MfaActivityDetailsDto<REQUEST_PAYLOAD>(

    @SerializedName("status")
    val status: String? = null,


    // The user who initiated activity
    @SerializedName("initiator")
    val initiator: MfaActivityUserInfoDto? = null,


    // The user who approved activity
    @SerializedName("approver")
    val approver: MfaActivityUserInfoDto? = null,


    @SerializedName("request_payload")
    val request: REQUEST_PAYLOAD? = null

) : Serializable {


    /**
     * Gives "You" when the initiator and approver share a non-null mac; otherwise "First Last" if
     * the initiator has both names.
     */
    fun getActivityCreator(): String? {
        return if (initiator?.mac != null && initiator.mac == approver?.mac) {
            "You"
        } else if (initiator?.firstName != null && initiator.lastName != null) {
            "${initiator.firstName} ${initiator.lastName}"
        } else {
            // Also reached when initiator is null.
            null
        }
    }

}
