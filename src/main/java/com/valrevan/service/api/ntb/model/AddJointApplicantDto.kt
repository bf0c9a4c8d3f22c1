/*
 * Holds joint-applicant details that Gson maps from snake_case JSON keys. Every field is nullable
 * and defaults to null, so a missing key leaves its field null and the object can be built empty.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddJointApplicantDto(
        @SerializedName("first_name") val firstName: String? = null,
        @SerializedName("last_name") val lastName: String? = null,
        @SerializedName("date_of_birth") val dob: String? = null,
        @SerializedName("email_address") val email: String? = null,
        @SerializedName("mobile") val mobile: String? = null,
        @SerializedName("joint_mac") val jointMac: String? = null
) : Serializable {
    companion object {
        /**
         * Three join types as compile-time string constants, which none of the fields above read.
         */
        const val JOINT_TYPE_SKIP = "skip_invite"
        const val JOINT_TYPE_INVITE_NEW = "invite_new"
        const val JOINT_TYPE_INVITE_EXISTING = "invite_existing"
    }
}
