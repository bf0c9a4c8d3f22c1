package au.com.valrevan.repository.bos.model

/**
 * The primary applicant's name and date of birth, the fields a SKYC person is matched on.
 */
data class SKYCPrimaryApplicant(
    val firstName: String?,
    val lastName: String?,
    val dob: String?
)
