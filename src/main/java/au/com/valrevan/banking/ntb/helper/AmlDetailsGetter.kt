/*
 * Function object that returns an applicant's amlDetails, so the lookup can be passed around as a
 * plain function value.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.repository.ntb.model.NtbApplication

internal object AmlDetailsGetter : (NtbApplication.Applicant) -> NtbApplication.AmlDetails {
    override fun invoke(applicant: NtbApplication.Applicant) = applicant.amlDetails
}
