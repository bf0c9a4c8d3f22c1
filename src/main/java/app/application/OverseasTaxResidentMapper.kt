/*
 * Sets a business customer's otherTaxResident flag from a transformed copy of the given
 * OverseasTaxInfo, creating an empty customer when none is passed.
 */
package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer
import au.com.valrevan.repository.ntb.model.NtbApplication.OverseasTaxInfo

class OverseasTaxResidentMapper(
    private val transform: (OverseasTaxInfo) -> OverseasTaxInfo,
    private val info: OverseasTaxInfo) :
    (BusinessCustomer?) -> BusinessCustomer {
    override fun invoke(customer: BusinessCustomer?): BusinessCustomer {
        var _customer = customer ?: BusinessCustomer()
        // The transform runs on the constructor's info, not on anything read from the customer.
        // Only isOverseasTaxResident from its result is used.
        val myInfo = transform(info)
        _customer = _customer.copy(
            otherTaxResident = myInfo.isOverseasTaxResident
        )
        return _customer
    }
}
