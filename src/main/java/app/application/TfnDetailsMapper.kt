/*
 * Applies a caller-supplied edit to a business customer's TFN details, first creating an empty
 * customer or empty TfnDetails if either is missing.
 */
package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer
import au.com.valrevan.repository.ntb.model.NtbApplication.TfnDetails

class TfnDetailsMapper(private val transform: (myDetails: TfnDetails) -> TfnDetails) : (BusinessCustomer?) -> BusinessCustomer {
    override fun invoke(businessCustomer: BusinessCustomer?): BusinessCustomer {
        val customer = businessCustomer ?: BusinessCustomer()
        return customer.copy(tfnDetails = transform(customer.tfnDetails ?: TfnDetails()))
    }
}
