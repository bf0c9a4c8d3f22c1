/*
 * Function object that returns an applicant's employmentDetails, so the lookup can be passed as a
 * function value.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.repository.ntb.model.NtbApplication

internal object EmploymentDetailsGetter : (NtbApplication.Applicant) -> NtbApplication.EmploymentDetails {
    override fun invoke(applicant: NtbApplication.Applicant) = applicant.employmentDetails
}
