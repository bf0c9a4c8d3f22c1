package au.com.valrevan.repository.ntb.model

import java.io.Serializable

/**
 * The application a party is linked to, and the party's applicant id in it.
 */
data class NtbLinkedApplication(
    val id: String? = null,
    val applicantId: String? = null
) : Serializable
