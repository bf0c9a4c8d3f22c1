package au.com.valrevan.recover.model

import java.io.Serializable

/**
 * What the customer has entered so far in the recover-password and unlock-MAC flows; the step
 * resolvers pick the next step from it.
 */
data class PasswordData(
    val mac: String? = null,
    val hasClickedNextOnMacScreen: Boolean = false,
    val region: String? = null,
    val phoneNumber: String? = null,
    val formattedPhoneNumber: String? = null,
    val userAuthorised: Boolean = false,
    val generatedOtpToken: String? = null,
    val smsCode: String? = null,
    val sessionToken: String? = null,
    val validateOtpToken: String? = null,
    val newPassword: String? = null
) : Serializable
