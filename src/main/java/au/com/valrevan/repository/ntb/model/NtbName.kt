package au.com.valrevan.repository.ntb.model

import java.io.Serializable

/**
 * A name of a new-to-bank applicant (legal name or other name).
 */
data class NtbName(
    val firstName: String,
    val middleName: String? = null,
    val lastName: String
) : Serializable
