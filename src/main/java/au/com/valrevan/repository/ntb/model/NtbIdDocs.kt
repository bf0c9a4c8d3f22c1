package au.com.valrevan.repository.ntb.model

import java.io.Serializable

/**
 * The identity documents a new-to-bank applicant entered and which of them are selected for
 * verification.
 */
data class NtbIdDocs(
    val isDriverLicenceSelected: Boolean,
    val isPassportSelected: Boolean,
    val driverLicenseNumber: String? = null,
    val driverLicenseCardNumber: String? = null,
    val driverLicenseState: String? = null,
    val passportNumber: String? = null
) : Serializable
