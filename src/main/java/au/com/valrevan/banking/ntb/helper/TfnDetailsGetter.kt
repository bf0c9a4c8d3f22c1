/*
 * Function object that returns an applicant's tfnDetails, so the lookup can be passed as a
 * function value.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.repository.ntb.model.NtbApplication

internal object TfnDetailsGetter : (NtbApplication.Applicant) -> NtbApplication.TfnDetails {
    override fun invoke(applicant: NtbApplication.Applicant) = applicant.tfnDetails
}
