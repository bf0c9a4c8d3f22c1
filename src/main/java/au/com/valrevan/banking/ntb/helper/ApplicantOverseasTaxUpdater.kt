/*
 * Applies a given overseas tax info to an applicant and returns a copy whose otherTaxResident flag
 * and overseasTaxDetails come from that info, with all other fields kept.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.repository.ntb.model.NtbApplication

internal class ApplicantOverseasTaxUpdater(
    private val info: NtbApplication.OverseasTaxInfo
) : (NtbApplication.Applicant) -> NtbApplication.Applicant {
    override fun invoke(applicant: NtbApplication.Applicant) =
        applicant.copy(
            otherTaxResident = info.isOverseasTaxResident,
            overseasTaxDetails = info.overseasTaxDetails
        )
}
