/*
 * Rewrites a business customer's reuseResidentialAddress flag through a caller-supplied function,
 * which receives the current value, possibly null, and may return null; a missing customer starts
 * empty.
 */
package app.application

import au.com.valrevan.repository.ntb.model.NtbApplication.BusinessCustomer

class ReuseAddressMapper(private val transform: (Boolean?) -> Boolean?) :
        (BusinessCustomer?) -> BusinessCustomer {
    override fun invoke(businessCustomer: BusinessCustomer?): BusinessCustomer {
        val customer = businessCustomer ?: BusinessCustomer()
        val isReusePrimaryAddress = transform(customer.reuseResidentialAddress)
        return customer.copy(reuseResidentialAddress = isReusePrimaryAddress)
    }
}
