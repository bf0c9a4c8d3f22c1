/*
 * Returns a copy of overseas tax info with isOverseasTaxResident replaced by the Boolean given at
 * construction, leaving other fields unchanged.
 */
package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.OverseasTaxInfo

class SetOverseasTaxFlag(private val overseasTaxResident: Boolean): (OverseasTaxInfo) -> OverseasTaxInfo {
    override fun invoke(details: OverseasTaxInfo): OverseasTaxInfo {
        return details.copy(isOverseasTaxResident = overseasTaxResident)
    }
}
