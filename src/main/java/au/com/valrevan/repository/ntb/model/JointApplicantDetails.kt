package au.com.valrevan.repository.ntb.model

import java.io.Serializable

/**
 * The second applicant of a joint application as the first applicant entered them.
 */
data class JointApplicantDetails(
    val firstName: String?,
    val lastName: String?,
    val dob: String?,
    val email: String? = null,
    val mobile: String? = null
) : Serializable
