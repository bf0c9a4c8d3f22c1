/*
 * Lifts a transform of employment details to a whole applicant: it returns a copy of the applicant
 * built from the transformed details and leaves the original applicant unchanged.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.repository.ntb.model.NtbApplication

internal class ApplicantEmploymentUpdater(
    private val update: (NtbApplication.EmploymentDetails) -> NtbApplication.EmploymentDetails
) : (NtbApplication.Applicant) -> NtbApplication.Applicant {
    override fun invoke(applicant: NtbApplication.Applicant) =
        applicant.copy(update(applicant.employmentDetails))
}
