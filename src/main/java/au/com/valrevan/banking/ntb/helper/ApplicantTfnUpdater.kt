/*
 * Lifts a transform of TFN details to a whole applicant: it returns a copy built from the
 * transformed tfnDetails and leaves the original unchanged.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.repository.ntb.model.NtbApplication

internal class ApplicantTfnUpdater(
    private val update: (NtbApplication.TfnDetails) -> NtbApplication.TfnDetails
) : (NtbApplication.Applicant) -> NtbApplication.Applicant {
    override fun invoke(applicant: NtbApplication.Applicant) =
        applicant.copy(update(applicant.tfnDetails))
}
