/*
 * Applies a caller-supplied edit to a business customer's details, first creating an empty
 * customer or empty details if either is missing.
 */
package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer
import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessDetails

class BusinessDetailsMapper(private val transform: (businessDetails: BusinessDetails) -> BusinessDetails) :
    (BusinessCustomer?) -> BusinessCustomer {
    override fun invoke(businessCustomer: BusinessCustomer?): BusinessCustomer {
        val customer: BusinessCustomer = businessCustomer ?: BusinessCustomer()
        // copy keeps every other customer field, and only businessDetails is replaced by the
        // transform's result.
        return customer.copy(businessDetails = transform(customer.businessDetails ?: BusinessDetails()))
    }
}
