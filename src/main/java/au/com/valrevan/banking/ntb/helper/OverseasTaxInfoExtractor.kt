/*
 * Builds an overseas tax info from only the applicant's stored resident flag and details, ignoring
 * any cached values.
 */
package au.com.valrevan.banking.ntb.helper

import au.com.valrevan.repository.ntb.model.NtbApplication

internal object OverseasTaxInfoExtractor : (NtbApplication.Applicant) -> NtbApplication.OverseasTaxInfo {
    override fun invoke(applicant: NtbApplication.Applicant) =
        NtbApplication.OverseasTaxInfo(applicant.isOverseasTaxResident, applicant.overseasTaxDetails)
}
